/*
 * Holds one row of level data: two leading strings, four int values iv1 to iv4, and two trailing
 * strings. The single constructor sets all of them together, and getters and setters then read or
 * replace them one by one.
 */
package com.fenririx.Model;

public class Faithbuilder_model {
    String lvl_no,leavelname,pklessionid,locklevel;
    int iv1,iv2,iv3,iv4;

    public int getIv1() {
        return iv1;
    }

    public void setIv1(int iv1) {
        this.iv1 = iv1;
    }

    public int getIv2() {
        return iv2;
    }

    public void setIv2(int iv2) {
        this.iv2 = iv2;
    }

    public int getIv3() {
        return iv3;
    }

    public void setIv3(int iv3) {
        this.iv3 = iv3;
    }

    public int getIv4() {
        return iv4;
    }

    public void setIv4(int iv4) {
        this.iv4 = iv4;
    }

    public String getLeavelname() {
        return leavelname;
    }

    public void setLeavelname(String leavelname) {
        this.leavelname = leavelname;
    }

    public String getPklessionid() {
        return pklessionid;
    }

    public void setPklessionid(String pklessionid) {
        this.pklessionid = pklessionid;
    }

    public String getLvl_no() {
        return lvl_no;
    }

    public void setLvl_no(String lvl_no) {
        this.lvl_no = lvl_no;
    }

    public String getLocklevel() {
        return locklevel;
    }

    /**
     * locklevel is a String, not a boolean, so any check on it is a string comparison made by the
     * caller.
     */
    public void setLocklevel(String locklevel) {
        this.locklevel = locklevel;
    }

    /**
     * There is no no-argument constructor, so every instance needs all eight values. Because iv1
     * to iv4 are adjacent ints, passing them in the wrong order still compiles and silently swaps
     * them.
     */
    public Faithbuilder_model(String lvl_no, String leavelname, int iv1, int iv2, int iv3, int iv4, String pklessionid,
                              String locklevel){
        this.lvl_no = lvl_no;
        this.leavelname = leavelname;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.pklessionid = pklessionid;
        this.locklevel = locklevel;
    }
}
