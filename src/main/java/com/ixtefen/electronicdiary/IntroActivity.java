/*
 * Runs a three-slide onboarding flow on the material-intro library: a welcome slide, a slide that
 * needs a privacy-policy checkbox ticked, and a slide where a mark system of 5, 10 or 12 must be
 * picked. The replaced Next click handler checks the current slide position, stores acceptance and
 * the chosen system in preferences, then advances or launches ScrollingActivity. A page-change
 * listener swaps navigationPolicy so that swiping cannot skip the checkbox slide. The two flags
 * are shared between the click handler, the page listener and onDestroy, which restarts the intro
 * while no mark system has been stored.
 */
package com.ixtefen.electronicdiary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.preference.PreferenceManager;

import com.google.android.material.snackbar.Snackbar;
import com.heinrichreimersoftware.materialintro.app.NavigationPolicy;
import com.heinrichreimersoftware.materialintro.slide.FragmentSlide;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;
import com.heinrichreimersoftware.materialintro.util.AnimUtils;
import com.heinrichreimersoftware.materialintro.view.FadeableViewPager;
import com.ixtefen.mymarks.R;

public class IntroActivity extends com.heinrichreimersoftware.materialintro.app.IntroActivity {

    /**
     * Compared with the current position to find the last slide, so it must equal the number of
     * addSlide calls in onCreate; with 3, position 2 is the last.
     */
    public int totalSlides = 3;
    /**
     * Mirrors the "pp_accepted" preference in memory; the page listener reads it when slide 2
     * appears, and the checkbox listener clears it on untick.
     */
    public boolean mPPAccepted = false;
    /**
     * Set only after a radio choice has been written to preferences; onDestroy relies on it to
     * decide whether to relaunch the intro.
     */
    public boolean mMarkSysChosen = false;
    /**
     * Private "SHARED_PREFS" file holding "pp_accepted" and "intro_finished", while mSettings is
     * the default preference file that gets the mark-system choice.
     */
    public SharedPreferences mPreferences;
    public SharedPreferences mSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mPreferences = IntroActivity.this.getSharedPreferences("SHARED_PREFS", MODE_PRIVATE);
        // Acceptance is reset every time the intro is created, so it must be given again, matching
        // mPPAccepted starting false.
        mPreferences.edit().putBoolean("pp_accepted", false).apply();


            // With the back button hidden and onBackPressed empty, the user can only move forward
            // by Next or by a swipe the navigation policy allows.
            miButtonBack.setVisibility(View.INVISIBLE);


            miButtonNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("tagtag", "position=" + getCurrentSlidePosition());

                    // Position 2 is the third slide added, the mark-system page holding the three
                    // radio buttons.
                    if (getCurrentSlidePosition() == 2) {
                        RadioButton m5Button = findViewById(R.id.mark_system_5);
                        RadioButton m10Button = findViewById(R.id.mark_system_10);
                        RadioButton m12Button = findViewById(R.id.mark_system_12);
                        Log.i("tagtag", "5=" + m5Button.isChecked() + "; 10=" + m10Button.isChecked() + "; 12=" + m12Button.isChecked());
                        // The first checked button in the order 5, 10, 12 decides the stored
                        // string. Since position 2 equals totalSlides - 1 (3 - 1), the finish
                        // branch runs here: intro_finished is saved, ScrollingActivity starts and
                        // this activity ends.
                        if (m5Button.isChecked()) {
                            mSettings.edit().putString("list_preference_mark_system", "5").apply();
                            mMarkSysChosen = true;
                            if (getCurrentSlidePosition() < totalSlides - 1){
                                goToSlide(miPager.getCurrentItem() + 1);
                            } else {
                                mPreferences.edit().putBoolean("intro_finished", true).apply();
                                Intent showCatalogue = new Intent(IntroActivity.this, ScrollingActivity.class);
                                startActivity(showCatalogue);
                                finish();
                            }
                        } else if (m10Button.isChecked()) {
                            mSettings.edit().putString("list_preference_mark_system", "10").apply();
                            mMarkSysChosen = true;
                            if (getCurrentSlidePosition() < totalSlides - 1){
                                goToSlide(miPager.getCurrentItem() + 1);
                            } else {
                                mPreferences.edit().putBoolean("intro_finished", true).apply();
                                Intent showCatalogue = new Intent(IntroActivity.this, ScrollingActivity.class);
                                startActivity(showCatalogue);
                                finish();
                            }
                        } else if (m12Button.isChecked()) {
                            mSettings.edit().putString("list_preference_mark_system", "12").apply();
                            mMarkSysChosen = true;
                            if (getCurrentSlidePosition() < totalSlides - 1){
                                goToSlide(miPager.getCurrentItem() + 1);
                            } else {
                                mPreferences.edit().putBoolean("intro_finished", true).apply();
                                Intent showCatalogue = new Intent(IntroActivity.this, ScrollingActivity.class);
                                startActivity(showCatalogue);
                                finish();
                            }
                        } else {
                            // No radio button is checked: shake the Next button and show a hint,
                            // staying on the slide with mMarkSysChosen still false.
                            ImageButton mINext = findViewById(R.id.mi_button_next);
                            AnimUtils.applyShakeAnimation(view.getContext(), mINext);
                            Snackbar.make(findViewById(android.R.id.content), getString(R.string.please_select_mark_system), Snackbar.LENGTH_SHORT).show();


                        }
                    } else if (getCurrentSlidePosition() == 1) {
                        // Position 1 is the privacy-policy slide, so the checkbox is looked up
                        // there.
                        CheckBox checkBox = findViewById(R.id.privacyPolicyCheckBox);
                        // Registered on each Next press at this slide, replacing the earlier
                        // listener; unticking after acceptance clears both the flag and the stored
                        // preference, so the page listener again blocks reaching slide 2.
                        checkBox.setOnCheckedChangeListener(
                                new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (!isChecked) {
                                            mPPAccepted = false;
                                            mPreferences.edit().putBoolean("pp_accepted", false).apply();
                                        }
                                    }
                                }
                        );
                        if (checkBox.isChecked()) {
                            // Unlocks forward swiping once the box is ticked; the page listener
                            // installs the locking policy again whenever slide 1 is selected
                            // later.
                            navigationPolicy = new NavigationPolicy() {
                                @Override
                                public boolean canGoForward(int position) {
                                    return true;
                                }

                                @Override
                                public boolean canGoBackward(int position) {
                                    return true;
                                }
                            };
                            mPreferences.edit().putBoolean("pp_accepted", true).apply();
                            mPPAccepted = true;

                            // From position 1 this moves to slide 2, since 1 < 3 - 1.
                            if (getCurrentSlidePosition() < totalSlides - 1){
                                goToSlide(miPager.getCurrentItem() + 1);
                            } else {
                                mPreferences.edit().putBoolean("intro_finished", true).apply();
                                Intent showCatalogue = new Intent(IntroActivity.this, ScrollingActivity.class);
                                startActivity(showCatalogue);
                            }
                        } else {
                            ImageButton mINext = findViewById(R.id.mi_button_next);
                            AnimUtils.applyShakeAnimation(view.getContext(), mINext);
                            Snackbar.make(findViewById(android.R.id.content), getString(R.string.please_accept_privacy_policy), Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached only at position 0 in a three-slide intro, so this moves to
                        // slide 1.
                        if (getCurrentSlidePosition() < totalSlides - 1){
                            goToSlide(miPager.getCurrentItem() + 1);
                        } else {
                            mPreferences.edit().putBoolean("intro_finished", true).apply();
                            Intent showCatalogue = new Intent(IntroActivity.this, ScrollingActivity.class);
                            startActivity(showCatalogue);
                        }
                    }
                }
            });


            // Selecting a page resets navigationPolicy by position, so forward swiping depends on
            // where the user has arrived, not on how they got there.
            miPager.addOnPageChangeListener(new FadeableViewPager.OnOverscrollPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    Log.i("tagtag:pagelistener", "onPageSelected " + position);
                    if (position == 1) {
                        // swiping forward past the privacy policy slide is locked until it is accepted
                        navigationPolicy = new NavigationPolicy() {
                            @Override
                            public boolean canGoForward(int position) {
                                return false;
                            }

                            @Override
                            public boolean canGoBackward(int position) {
                                return true;
                            }
                        };
                    } else if (position == 2) {
                        // A swipe that reaches slide 2 without acceptance is undone; previousSlide
                        // selects slide 1, which runs this listener again and locks forward
                        // swiping.
                        if (!mPPAccepted) {
                            previousSlide();
                            Snackbar.make(findViewById(android.R.id.content), getString(R.string.please_accept_privacy_policy), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                    else if (position == 0) {
                        // Back on the welcome slide both directions are open again, undoing any
                        // lock left from slide 1.
                        navigationPolicy = new NavigationPolicy() {
                            @Override
                            public boolean canGoForward(int position) {
                                return true;
                            }

                            @Override
                            public boolean canGoBackward(int position) {
                                return true;
                            }
                        };
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
            });

        // Slides are added in the order that defines positions 0, 1 and 2, which the click handler
        // and page listener test by number.
        SimpleSlide slide1 = new SimpleSlide.Builder()
                .title(R.string.slide1_title)
                .description(R.string.slide1_text)
                .image(R.drawable.ic_launcher)
                .background(R.color.colorPrimary)
                .backgroundDark(R.color.colorPrimaryDark)
                .buttonCtaLabel(R.string.slide1_button)
                .build();
        addSlide(slide1);


        FragmentSlide slide2 = new FragmentSlide.Builder()
                .background(R.color.colorPrimary)
                .backgroundDark(R.color.colorPrimaryDark)
                .fragment(R.layout.intro_custom_fragment2, R.style.IntroFragmentSlideTheme)
                .build();
        addSlide(slide2);


        // Forward movement from this last slide is turned off in the slide itself, leaving Next
        // with a checked radio button as the only way to finish.
        FragmentSlide slide1page = new FragmentSlide.Builder()
                .background(R.color.colorPrimary)
                .backgroundDark(R.color.colorPrimaryDark)
                .canGoForward(false)
                .fragment(R.layout.intro_custom_fragment1, R.style.IntroFragmentSlideTheme)
                .build();
        addSlide(slide1page);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the activity is destroyed before a mark system is chosen, the intro is started again,
        // unless the system is only recreating it, as on rotation.
        // After a valid choice, mMarkSysChosen is already true and no restart happens.
        if (!mMarkSysChosen && !isChangingConfigurations()) {
            // The new instance runs onCreate again, so pp_accepted is reset and the user repeats
            // the flow from the first slide.
            Intent restartActivity = new Intent(IntroActivity.this, IntroActivity.class);
            startActivity(restartActivity);
        }
    }

    @Override
    public void onBackPressed() {
        // prevents going back
    }
}
