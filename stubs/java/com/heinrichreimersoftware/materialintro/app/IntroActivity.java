package com.heinrichreimersoftware.materialintro.app;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.heinrichreimersoftware.materialintro.R;
import com.heinrichreimersoftware.materialintro.slide.Slide;
import com.heinrichreimersoftware.materialintro.view.FadeableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the material-intro library, which no registry here serves: shows the added
 * slides in a pager, in order, above a back and a next button. A swipe goes through only where
 * navigationPolicy and the current slide allow it.
 */
public class IntroActivity extends AppCompatActivity {

    protected ImageButton miButtonBack;
    protected ImageButton miButtonNext;
    protected FadeableViewPager miPager;
    protected NavigationPolicy navigationPolicy;

    private final List<Slide> slides = new ArrayList<>();
    private float touchX, touchY;
    private boolean swipeRefused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_intro);
        miPager = findViewById(R.id.mi_pager);
        miButtonBack = findViewById(R.id.mi_button_back);
        miButtonNext = findViewById(R.id.mi_button_next);
        miPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        miPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                findViewById(R.id.mi_buttons).setBackgroundResource(slides.get(position).getBackgroundDark());
            }
        });
        miButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousSlide();
            }
        });
        miButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the library, where a refused next press shakes the button and a press on
                // the last slide finishes the intro, this stub does nothing in either case.
                if (canGoForward(getCurrentSlidePosition()))
                    goToSlide(getCurrentSlidePosition() + 1);
            }
        });
    }

    public void addSlide(Slide slide) {
        slides.add(slide);
        miPager.getAdapter().notifyDataSetChanged();
        if (slides.size() == 1)
            findViewById(R.id.mi_buttons).setBackgroundResource(slide.getBackgroundDark());
    }

    public int getCurrentSlidePosition() {
        return miPager.getCurrentItem();
    }

    public void goToSlide(int position) {
        miPager.setCurrentItem(position);
    }

    public void previousSlide() {
        if (getCurrentSlidePosition() > 0)
            goToSlide(getCurrentSlidePosition() - 1);
    }

    private boolean canGoForward(int position) {
        return position < slides.size() - 1 && slides.get(position).canGoForward()
                && (navigationPolicy == null || navigationPolicy.canGoForward(position));
    }

    /**
     * Sees each touch before the pager: a drag towards a slide that may not be reached is
     * cancelled there, and the rest of that gesture is dropped.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            swipeRefused = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !swipeRefused) {
            float dx = event.getX() - touchX;
            int position = getCurrentSlidePosition();
            boolean allowed = dx < 0 ? canGoForward(position)
                    : navigationPolicy == null || navigationPolicy.canGoBackward(position);
            if (Math.abs(dx) > ViewConfiguration.get(this).getScaledTouchSlop()
                    && Math.abs(dx) > Math.abs(event.getY() - touchY) && !allowed) {
                swipeRefused = true;
                event.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(event);
            }
        }
        return swipeRefused || super.dispatchTouchEvent(event);
    }
}
