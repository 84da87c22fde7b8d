/*
 * Holds one note's nine text values, including pknoteid, notetxt and an image name and URL. All of
 * them are given to the constructor and then read or replaced through per-field getters and
 * setters.
 */
package com.fenririx.Model;

public class notesmodel {
    /**
     * Every field is a String, stars and notedate included, so any numeric or date handling
     * happens in the caller after parsing.
     */
    String noteno,notetopic,notedate,notetye,stars,imgname,imgurl,pknoteid,notetxt;

    public String getPknoteid() {
        return pknoteid;
    }

    public void setPknoteid(String pknoteid) {
        this.pknoteid = pknoteid;
    }

    public String getNotetxt() {
        return notetxt;
    }

    public void setNotetxt(String notetxt) {
        this.notetxt = notetxt;
    }

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getNoteno() {
        return noteno;
    }

    public void setNoteno(String noteno) {
        this.noteno = noteno;
    }

    public String getNotetopic() {
        return notetopic;
    }

    public void setNotetopic(String notetopic) {
        this.notetopic = notetopic;
    }

    public String getNotedate() {
        return notedate;
    }

    public void setNotedate(String notedate) {
        this.notedate = notedate;
    }

    public String getNotetye() {
        return notetye;
    }

    public void setNotetye(String notetye) {
        this.notetye = notetye;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    /**
     * All nine parameters are Strings, so an argument in the wrong position compiles silently;
     * pknoteid comes before notetxt in the parameter list.
     */
    public notesmodel(String noteno, String notetopic, String notedate, String notetye, String stars, String imgname,
                      String imgurl, String pknoteid, String notetxt){
        this.noteno=noteno;
        this.notetopic=notetopic;
        this.notedate=notedate;
        this.notetye=notetye;
        this.stars=stars;
        this.imgname=imgname;
        this.imgurl=imgurl;
        // notetxt is assigned before pknoteid, the reverse of the parameter order; this has no
        // effect because the two assignments are independent.
        this.notetxt = notetxt;
        this.pknoteid = pknoteid;
    }
}
