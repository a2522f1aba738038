/*
 * Declares an empty public class in this package, with no members.
 */
package com.calnenex;

public class BR {
}
