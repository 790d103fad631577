/*
 * Holds only a static int that its static initializer sets to 0.
 */
package com.google.android.gms.tasks;

public final class zzv {
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
    }
}
