/*
 * Tests and stubs pass their literal keys and expected texts through o000oo.
 */
package com.xmiles.step_xmiles;

/** The app's string hiding. No decoder here: each string comes back as it is given. */
public class oO0ooO00 {
    public static String o000oo(String s) {
        return s;
    }
}
