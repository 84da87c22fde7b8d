/*
 * Holds a user id and a username as strings, filled through setters.
 */
package com.fenririx.Model;

public class Findbuddy_model {
    String pkuserid, username;

    public void setPkuserid(String pkuserid) {
        this.pkuserid = pkuserid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
