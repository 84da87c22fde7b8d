/*
 * A plain holder of two strings, a title and a main title, each read and written through its own
 * getter and setter.
 */
package com.fenririx.Model;

public class study_buddies_model {
    String title, main_title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMain_title() {
        return main_title;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }
}
