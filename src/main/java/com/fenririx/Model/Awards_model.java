/*
 * Holds one set of award and text values as plain Strings, filled field by field through setters
 * on an instance made with the implicit no-argument constructor. There is no constructor with
 * arguments, so every field is null until its setter runs or a class in the same package assigns
 * it directly. No getter or setter checks, trims or converts its value; each one just reads or
 * replaces one field, so callers decide what format the strings carry.
 */
package com.fenririx.Model;

public class Awards_model {
    /**
     * These fields have package access. Classes in com.fenririx.Model can read or write them
     * directly without going through the setters.
     */
    String comboAward,masterCollectionAward,pledge,law,aim,motto,song,
            breathTakingNoteAward,savvyAward,goGetter,doubleDipper,overAchiever,
            dareDevilInAPrettyFace,pinCollectorAward,buddyMakerAward,bibleShowdownAward,shareInspireAward,
            totalcollection;

    /**
     * Returned as a String rather than a number, so a caller that needs a count or a sum must
     * parse it and handle null or non-numeric text itself.
     */
    public String getTotalcollection() {
        return totalcollection;
    }

    /**
     * Accepts any String, including null or an empty one; nothing here checks that it parses as a
     * number.
     */
    public void setTotalcollection(String totalcollection) {
        this.totalcollection = totalcollection;
    }

    public String getBreathTakingNoteAward() {
        return breathTakingNoteAward;
    }

    public void setBreathTakingNoteAward(String breathTakingNoteAward) {
        this.breathTakingNoteAward = breathTakingNoteAward;
    }

    public String getSavvyAward() {
        return savvyAward;
    }

    public void setSavvyAward(String savvyAward) {
        this.savvyAward = savvyAward;
    }

    public String getPinCollectorAward() {
        return pinCollectorAward;
    }

    public void setPinCollectorAward(String pinCollectorAward) {
        this.pinCollectorAward = pinCollectorAward;
    }

    public String getBuddyMakerAward() {
        return buddyMakerAward;
    }

    public void setBuddyMakerAward(String buddyMakerAward) {
        this.buddyMakerAward = buddyMakerAward;
    }

    public String getBibleShowdownAward() {
        return bibleShowdownAward;
    }

    public void setBibleShowdownAward(String bibleShowdownAward) {
        this.bibleShowdownAward = bibleShowdownAward;
    }

    public String getShareInspireAward() {
        return shareInspireAward;
    }

    public void setShareInspireAward(String shareInspireAward) {
        this.shareInspireAward = shareInspireAward;
    }

    public String getGoGetter() {
        return goGetter;
    }

    public void setGoGetter(String goGetter) {
        this.goGetter = goGetter;
    }

    public String getDoubleDipper() {
        return doubleDipper;
    }

    public void setDoubleDipper(String doubleDipper) {
        this.doubleDipper = doubleDipper;
    }

    public String getOverAchiever() {
        return overAchiever;
    }

    public void setOverAchiever(String overAchiever) {
        this.overAchiever = overAchiever;
    }

    public String getDareDevilInAPrettyFace() {
        return dareDevilInAPrettyFace;
    }

    public void setDareDevilInAPrettyFace(String dareDevilInAPrettyFace) {
        this.dareDevilInAPrettyFace = dareDevilInAPrettyFace;
    }

    /**
     * The pledge, law, aim, motto and song accessors work the same way as the award ones: the
     * value is stored and returned unchanged, and a field never set reads back as null.
     */
    public String getPledge() {
        return pledge;
    }

    public void setPledge(String pledge) {
        this.pledge = pledge;
    }

    public String getLaw() {
        return law;
    }

    public void setLaw(String law) {
        this.law = law;
    }

    public String getAim() {
        return aim;
    }

    public void setAim(String aim) {
        this.aim = aim;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    /**
     * Returns null if setComboAward has not been called and no class in the package has assigned
     * the field directly.
     */
    public String getComboAward() {
        return comboAward;
    }

    public void setComboAward(String comboAward) {
        this.comboAward = comboAward;
    }

    public String getMasterCollectionAward() {
        return masterCollectionAward;
    }

    public void setMasterCollectionAward(String masterCollectionAward) {
        this.masterCollectionAward = masterCollectionAward;
    }
}
