/*
 * Holds one entry's name, four int values and two strings, all set by the only constructor. The
 * getters and setters then read or replace a single field each, with no checks.
 */
package com.fenririx.Model;

public class bible_reader_model {
    String leavelname,pklessionid,locklevel;
    /**
     * Each int holds whatever the caller passes; nothing limits its range.
     */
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

    public String getLocklevel() {
        return locklevel;
    }

    public void setLocklevel(String locklevel) {
        this.locklevel = locklevel;
    }

    /**
     * Because there is no no-argument constructor, callers must supply all seven values. The four
     * ints iv1 to iv4 are positional, so swapping two of them compiles without error.
     */
    public bible_reader_model(String leavelname, int iv1, int iv2, int iv3, int iv4, String pklessionid,
                              String locklevel){
        this.leavelname = leavelname;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.pklessionid = pklessionid;
        this.locklevel = locklevel;
    }
}
