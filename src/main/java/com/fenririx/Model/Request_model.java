/*
 * A plain holder for a name and a request id, both strings, each with its own getter and setter.
 */
package com.fenririx.Model;

public class Request_model {
    String name, requestid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }
}
