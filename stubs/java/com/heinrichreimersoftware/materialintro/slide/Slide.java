package com.heinrichreimersoftware.materialintro.slide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Replacement for the material-intro library, which no registry here serves: one page of the
 * intro. Its arguments tell SlideFragment which layout to inflate, with which theme and colour,
 * and which texts, image and button to fill in.
 */
public class Slide {

    final Bundle arguments = new Bundle();
    boolean canGoForward = true;

    public Fragment getFragment() {
        Fragment fragment = new SlideFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public int getBackgroundDark() {
        return arguments.getInt("backgroundDark");
    }

    public boolean canGoForward() {
        return canGoForward;
    }
}
