package com.heinrichreimersoftware.materialintro.app;

/**
 * Replacement for the material-intro library, which no registry here serves: decides whether the
 * user may swipe from the slide at a position to the next or the previous one.
 */
public interface NavigationPolicy {

    boolean canGoForward(int position);

    boolean canGoBackward(int position);
}
