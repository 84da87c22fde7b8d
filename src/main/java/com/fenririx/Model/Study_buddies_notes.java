/*
 * Holds one note's image path and message; Studdybuddy_notes loads the path into an image and
 * shows the message as text.
 */
package com.fenririx.Model;

public class Study_buddies_notes {
    String path, msg;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
