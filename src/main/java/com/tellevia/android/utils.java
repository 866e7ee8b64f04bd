/*
 * Declares a public class named utils with no fields or methods.
 */
package com.tellevia.android;

public class utils {
}
