/*
 * Drives the intro activity through three slides: a first slide, the privacy policy slide with its
 * checkbox, and the mark system slide with radio buttons. Moves use the Next button or a synthetic
 * swipe, and each is followed by idling the main looper. Finishing stores the chosen system in the
 * default settings, sets "intro_finished" in "SHARED_PREFS" and starts the subject list. Refused
 * moves leave the slide unchanged and show a snackbar.
 */
package com.ixtefen.electronicdiary;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.ixtefen.mymarks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.ixtefen.electronicdiary.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * Each test assigns this field before calling next or swipeForward, which both read it.
     */
    private IntroActivity intro;

    private void next() {
        intro.findViewById(R.id.mi_button_next).performClick();
        // Idling runs work that the click posted, such as the slide change or a snackbar, before
        // anything is asserted.
        idle();
    }

    /** Drags a finger from right to left across the slide, as a swipe to the next one. */
    private void swipeForward() {
        long time = SystemClock.uptimeMillis();
        // The finger goes down at x=300. Fourteen moves follow, 20 px apart and 10 ms apart, from
        // x=280 to x=20, then the finger lifts at x=20: 280 px in about 150 ms.
        intro.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 280; x >= 20; x -= 20)
            intro.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, MotionEvent.ACTION_MOVE, x, 200, 0));
        intro.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 20, 200, 0));
        idle();
    }

    @Test
    public void swipingPastThePolicyIsBlockedUntilItIsAccepted() {
        intro = (IntroActivity) launch();
        // The first swipe leaves slide 0, which needs nothing to be accepted.
        swipeForward();
        assertEquals(1, intro.getCurrentSlidePosition());
        ((CheckBox) intro.findViewById(R.id.privacyPolicyCheckBox)).setChecked(true);
        swipeForward();
        assertEquals(1, intro.getCurrentSlidePosition());
    }

    @Test
    public void backDoesNothingAndLeavingBeforeAChoiceStartsTheIntroAgain() {
        // setup() runs the intro through create, start and resume.
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        intro = controller.get();
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
        // The intro is torn down before any system is chosen, and the test expects it to have
        // started a new IntroActivity.
        controller.pause().stop().destroy();
        assertEquals(IntroActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheDeviceKeepsOneIntro() {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        // A copy of the current configuration with only the orientation flipped. After the change,
        // no further activity may have been started.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        intro = controller.configurationChange(landscape).get();
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void launcherRoutesToTheIntroOnFirstRunAndToTheListOnceFinished() {
        // launch() returns whatever the launcher starts: the intro while "intro_finished" is
        // unset, the list after list() sets it.
        assertTrue(launch() instanceof IntroActivity);
        assertTrue(list() instanceof ScrollingActivity);
    }

    @Test
    public void choosingAMarkSystemStoresItAndOpensTheList() {
        intro = (IntroActivity) launch();
        assertEquals(0, intro.getCurrentSlidePosition());
        next();
        ((CheckBox) intro.findViewById(R.id.privacyPolicyCheckBox)).setChecked(true);
        next();
        assertEquals(2, intro.getCurrentSlidePosition());
        ((RadioButton) intro.findViewById(R.id.mark_system_10)).setChecked(true);
        next();
        // The system goes to the default settings store as the string "10", while the finish flag
        // goes to "SHARED_PREFS". These are two separate stores.
        assertEquals("10", settings().getString("list_preference_mark_system", null));
        assertTrue(prefs().getBoolean("intro_finished", false));
        assertEquals(ScrollingActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void nextIsRefusedUntilThePolicyIsAcceptedAndASystemChosen() {
        intro = (IntroActivity) launch();
        next();
        // The policy text is taken as the first child of the checkbox's parent, so the test
        // depends on that layout order.
        View policy = ((ViewGroup) intro.findViewById(R.id.privacyPolicyCheckBox).getParent()).getChildAt(0);
        // The text is compared after HTML parsing of the string resource, so markup in the
        // resource is not part of the match.
        assertEquals(Html.fromHtml(intro.getString(R.string.privacy_policy)).toString(),
                ((CustomTextView) policy).getText().toString());
        next();
        assertEquals(1, intro.getCurrentSlidePosition());
        assertEquals(intro.getString(R.string.please_accept_privacy_policy), snackbar(intro));
        ((CheckBox) intro.findViewById(R.id.privacyPolicyCheckBox)).setChecked(true);
        next();
        // The first of these taps passes the policy slide. The second is refused on slide 2
        // because no radio button is checked, so nothing is stored.
        next();
        assertEquals(2, intro.getCurrentSlidePosition());
        assertEquals(intro.getString(R.string.please_select_mark_system), snackbar(intro));
        assertNull(settings().getString("list_preference_mark_system", null));
        assertFalse(prefs().getBoolean("intro_finished", false));
    }

    @Test
    public void thePolicyTextKeepsTheLayoutsOwnAttributes() {
        // A hand-built attribute set with a framework id, a pixel text size and the app's myurl
        // attribute. The test checks that the standard attributes still reach the view through the
        // constructor.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.id, "@android:id/text1")
                .addAttribute(android.R.attr.textSize, "20px")
                .addAttribute(R.attr.myurl, "@string/privacy_policy").build();
        CustomTextView policy = new CustomTextView(app(), attrs);
        assertEquals(android.R.id.text1, policy.getId());
        // px is an absolute unit, so 20px gives a text size of 20f whatever the screen density.
        assertEquals(20f, policy.getTextSize(), 0f);
    }
}
