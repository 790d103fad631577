package com.heinrichreimersoftware.materialintro.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Replacement for the material-intro library, which no registry here serves: the pager that
 * IntroActivity shows its slides in.
 */
public class FadeableViewPager extends ViewPager {

    public FadeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnOverscrollPageChangeListener extends OnPageChangeListener {
    }
}
