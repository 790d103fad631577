/*
 * Holds one styleable array, Custom, with a single attribute id.
 */
package com.ixtefen.electronicdiary;

public final class R$styleable {

    public static final int[] Custom = { 2130969433 };
}
