/*
 * Holds three strings for one level entry, set together by the constructor and changed afterwards
 * only through the setters.
 */
package com.fenririx.Model;

public class Gallaria_levellist {
    String lvl_no,lvl_name,lvl_floor;

    public String getLvl_no() {
        return lvl_no;
    }

    public void setLvl_no(String lvl_no) {
        this.lvl_no = lvl_no;
    }

    public String getLvl_name() {
        return lvl_name;
    }

    public void setLvl_name(String lvl_name) {
        this.lvl_name = lvl_name;
    }

    public String getLvl_floor() {
        return lvl_floor;
    }

    public void setLvl_floor(String lvl_floor) {
        this.lvl_floor = lvl_floor;
    }

    /**
     * All three parameters are Strings, so passing them in a different order still compiles.
     */
    public Gallaria_levellist(String lvl_no, String lvl_name, String lvl_floor){
        this.lvl_no=lvl_no;
        this.lvl_name=lvl_name;
        this.lvl_floor=lvl_floor;
    }
}
