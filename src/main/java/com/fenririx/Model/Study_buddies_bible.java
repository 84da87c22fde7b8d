/*
 * Wraps one message String, which is null until setMsg is called.
 */
package com.fenririx.Model;

public class Study_buddies_bible {
    String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
