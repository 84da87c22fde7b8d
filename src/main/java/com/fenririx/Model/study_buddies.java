/*
 * Holds one buddy entry made of String values, several of which have an int companion, such as
 * bd_lesson with ibd_lesson and bd_pins with ibd_pins. The constructor takes each String and its
 * int as adjacent arguments, and the getters and setters then read or replace one field at a time.
 * A String field and its int companion are stored separately, so updating one never changes the
 * other.
 */
package com.fenririx.Model;

public class study_buddies {
    String buddies_name,bd_lesson,bd_pins,bd_pinset,bd_award,bd_power,bd_talks,bdid;
    /**
     * ibuddies_name is not a constructor parameter, so it stays 0 until setIbuddies_name is
     * called.
     */
    int ibuddies_name,ibd_lesson,ibd_pins,ibd_pinset,ibd_award,ibd_power;

    public String getBdid() {
        return bdid;
    }

    public void setBdid(String bdid) {
        this.bdid = bdid;
    }

    /**
     * Thirteen arguments in all: buddies_name leads on its own, then come String-then-int pairs
     * for lesson, pins, pinset, award and power, and bd_talks and bdid close the list without int
     * partners.
     */
    public study_buddies(String buddies_name, String bd_lesson, int ibd_lesson, String bd_pins, int ibd_pins, String bd_pinset,
                         int ibd_pinset, String bd_award, int ibd_award, String bd_power, int ibd_power, String bd_talks, String bdid){
        this.buddies_name = buddies_name;
        this.bd_lesson = bd_lesson;
        this.ibd_lesson = ibd_lesson;
        this.bd_pins = bd_pins;
        this.ibd_pins = ibd_pins;
        this.bd_pinset = bd_pinset;
        this.ibd_pinset = ibd_pinset;
        this.bd_award = bd_award;
        this.ibd_award = ibd_award;
        this.bd_power = bd_power;
        this.ibd_power = ibd_power;
        this.bd_talks = bd_talks;
        this.bdid = bdid;
    }

    public String getBuddies_name() {
        return buddies_name;
    }

    public void setBuddies_name(String buddies_name) {
        this.buddies_name = buddies_name;
    }

    public String getBd_lesson() {
        return bd_lesson;
    }

    public void setBd_lesson(String bd_lesson) {
        this.bd_lesson = bd_lesson;
    }

    public String getBd_pins() {
        return bd_pins;
    }

    public void setBd_pins(String bd_pins) {
        this.bd_pins = bd_pins;
    }

    public String getBd_pinset() {
        return bd_pinset;
    }

    public void setBd_pinset(String bd_pinset) {
        this.bd_pinset = bd_pinset;
    }

    public String getBd_award() {
        return bd_award;
    }

    public void setBd_award(String bd_award) {
        this.bd_award = bd_award;
    }

    public String getBd_power() {
        return bd_power;
    }

    public void setBd_power(String bd_power) {
        this.bd_power = bd_power;
    }

    public String getBd_talks() {
        return bd_talks;
    }

    public void setBd_talks(String bd_talks) {
        this.bd_talks = bd_talks;
    }

    /**
     * Returns 0 for any instance where setIbuddies_name has not run, since the constructor never
     * assigns this field.
     */
    public int getIbuddies_name() {
        return ibuddies_name;
    }

    public void setIbuddies_name(int ibuddies_name) {
        this.ibuddies_name = ibuddies_name;
    }

    public int getIbd_lesson() {
        return ibd_lesson;
    }

    public void setIbd_lesson(int ibd_lesson) {
        this.ibd_lesson = ibd_lesson;
    }

    public int getIbd_pins() {
        return ibd_pins;
    }

    public void setIbd_pins(int ibd_pins) {
        this.ibd_pins = ibd_pins;
    }

    public int getIbd_pinset() {
        return ibd_pinset;
    }

    public void setIbd_pinset(int ibd_pinset) {
        this.ibd_pinset = ibd_pinset;
    }

    public int getIbd_award() {
        return ibd_award;
    }

    public void setIbd_award(int ibd_award) {
        this.ibd_award = ibd_award;
    }

    public int getIbd_power() {
        return ibd_power;
    }

    /**
     * Replaces only the int; bd_power keeps its previous text.
     */
    public void setIbd_power(int ibd_power) {
        this.ibd_power = ibd_power;
    }
}
