/*
 * Checks the first-run guides, which are TapTargetView overlays, on the subject list, the
 * calculator and the mark list. Each guide is expected at most once, and showing it sets a flag in
 * the "SHARED_PREFS" store. The list's help menu item resets those flags so the guides can run
 * again. The helpers read the guides as direct children of the window's decor view once the paused
 * main looper has been advanced. They tap with synthetic touch events at a view's centre.
 */
package com.ixtefen.electronicdiary;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.ixtefen.mymarks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.ixtefen.electronicdiary.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    /** The guides on the screen once their delays and animations have run. */
    private static List<TapTargetView> guides(Activity activity) {
        // Advancing the looper clock by two seconds lets delayed posts and animations run before
        // the scan. A plain idle would run only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<TapTargetView> guides = new ArrayList<>();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only direct children of the decor are checked, because the guide overlays are counted
        // where they sit, on top of the activity's content.
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof TapTargetView)
                guides.add((TapTargetView) decor.getChildAt(i));
        return guides;
    }

    /** Taps the middle of a view, where the guide's target circle stands. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: for example, a 56×56 view at (100, 200) is tapped at (128,
        // 228).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // The events go through the activity rather than the view, so an overlay covering the view
        // gets the touch first, as it would with a real finger.
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void fabGuideRunsUntilFinishedAndHelpReplaysIt() {
        // With no guide flags stored, the list opens with exactly one guide.
        ScrollingActivity list = list();
        assertEquals(1, guides(list).size());
        // Three taps walk the fab guide sequence to its end, after which no guide remains and the
        // sequence flag is stored.
        tap(list, list.findViewById(R.id.fab));
        tap(list, list.findViewById(R.id.fab1));
        tap(list, list.findViewById(R.id.fab));
        assertTrue(guides(list).isEmpty());
        assertTrue(prefs().getBoolean("showcase_fab_sequence_shown", false));
        // With the sequence finished, a fab tap opens a dialog instead of a guide.
        tap(list, list.findViewById(R.id.fab));
        assertTrue(dialog().isShowing());
        list = list();
        assertTrue(guides(list).isEmpty());
        // The other flags are preset to true so the test can see help reset them. Because
        // getBoolean defaults to true below, an assertFalse passes only when a stored false is
        // found.
        prefs().edit().putBoolean("showcase_list_item_shown", true).putBoolean("showcase_marks_shown", true)
                .putBoolean("showcase_mli_shown", true).apply();
        shadowOf(list).clickMenuItem(R.id.action_help);
        assertEquals(1, guides(list).size());
        assertFalse(prefs().getBoolean("showcase_list_item_shown", true));
        assertFalse(prefs().getBoolean("showcase_marks_shown", true));
        assertFalse(prefs().getBoolean("showcase_mli_shown", true));
    }

    @Test
    public void rowMarksAndMarkListGuidesShowOnceEach() {
        // The fab sequence is marked done, and a subject gives the list a row, so the one guide
        // expected is the row guide.
        prefs().edit().putBoolean("showcase_fab_sequence_shown", true).apply();
        subject("Maths", 5);
        ScrollingActivity list = list();
        assertEquals(1, guides(list).size());
        assertTrue(prefs().getBoolean("showcase_list_item_shown", false));
        list = list();
        assertTrue(guides(list).isEmpty());
        MarkCalculatorActivity calculator = calculator(list, 0);
        // The calculator shows no guide until a first mark is tapped; the second opening stays
        // silent because the flag is already set.
        assertTrue(guides(calculator).isEmpty());
        button(calculator, "4").performClick();
        assertEquals(1, guides(calculator).size());
        assertTrue(prefs().getBoolean("showcase_marks_shown", false));
        calculator = calculator(list, 0);
        button(calculator, "3").performClick();
        assertTrue(guides(calculator).isEmpty());
        calculator.findViewById(R.id.additionalTextView).performClick();
        // The first opening of the mark list shows its guide and the second shows none.
        assertEquals(1, guides(next(calculator)).size());
        calculator.findViewById(R.id.additionalTextView).performClick();
        assertTrue(guides(next(calculator)).isEmpty());
    }
}
