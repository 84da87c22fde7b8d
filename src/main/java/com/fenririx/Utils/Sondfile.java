/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenririx.Utils;

public class Sondfile {

}
