/*
 * Tests the mark calculator against what it shows and what it saves. It checks adding marks by
 * button, deleting the last mark, clearing all marks behind a confirmation dialog, the mark list
 * with per-mark comments and times, and vibration feedback. Each test saves a subject through
 * Screens.subject, opens its calculator from a fresh list and reads the subject back from the
 * database. The main, additional and info text views are joined into one string, so a single
 * assertion covers all three.
 */
package com.ixtefen.electronicdiary;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtefen.mymarks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.ixtefen.electronicdiary.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarkCalculatorTest {

    /**
     * Assigned by open(); tap() and shown() read it.
     */
    private MarkCalculatorActivity calculator;

    /**
     * Saved marks get timestamps one minute apart and the default comment, and row 0 of a freshly
     * launched list opens the calculator.
     */
    private MarkCalculatorActivity open(int... marks) {
        subject("Maths", marks);
        calculator = calculator(list(), 0);
        return calculator;
    }

    private void tap(int mark) {
        // The button is matched by its exact label, so a mark with no button gives null and the
        // click throws.
        button(calculator, "" + mark).performClick();
    }

    private String shown() {
        return text(calculator, R.id.mainTextView) + " | " + text(calculator, R.id.additionalTextView)
                + " | " + text(calculator, R.id.infoTextView);
    }

    @Test
    public void eachButtonAddsItsMarkAndTheAverageIsShownAndSaved() {
        open();
        tap(5);
        tap(4);
        tap(4);
        // 5 + 4 + 4 = 13 over 3 marks is 4.333…, shown with two decimals as 4.33.
        assertEquals("4.33 | 5, 4, 4 | Marks: 3   Sum: 13", shown());
        SchoolSubject saved = subjects().get(0);
        // Marks are stored in list notation, and one time and one comment are kept per mark.
        assertEquals("[5, 4, 4]", saved.marks);
        assertEquals(3, saved.getTimeList().size());
        assertEquals(3, saved.getMarkComments().size());
        assertEquals("4.33", saved.averageMark);
        for (int i = 0; i < 6; i++)
            tap(3);
        // With nine marks (5, 4, 4 and six 3s), the text shows only the last seven after a leading
        // "..., ".
        assertEquals("..., 4, 3, 3, 3, 3, 3, 3", text(calculator, R.id.additionalTextView));
    }

    @Test
    public void deleteLastRemovesOneMarkWithItsTimeAndComment() {
        open(5, 4, 3);
        calculator.findViewById(R.id.ButtonDeleteLast).performClick();
        // Deleting the 3 from 5, 4, 3 leaves 9 over 2 marks, shown as 4.50.
        assertEquals("4.50 | 5, 4 | Marks: 2   Sum: 9", shown());
        SchoolSubject saved = subjects().get(0);
        assertEquals("[5, 4]", saved.marks);
        assertEquals(2, saved.getTimeList().size());
        assertEquals(2, saved.getMarkComments().size());
        calculator.findViewById(R.id.ButtonDeleteLast).performClick();
        calculator.findViewById(R.id.ButtonDeleteLast).performClick();
        // With no marks left, the average is 0.00, the list text is "0" and the counts are zero.
        assertEquals("0.00 | 0 | Marks: 0   Sum: 0", shown());
        assertEquals("[]", subjects().get(0).marks);
        // Without marks the comments field is an empty string, while the marks field is "[]".
        assertEquals("", subjects().get(0).markComments);
        calculator.findViewById(R.id.ButtonDeleteLast).performClick();
        // One more delete with nothing left shows a toast instead of changing anything.
        assertEquals(calculator.getString(R.string.can_not_delete_last), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingAllMarksAsksFirst() {
        open(5, 4);
        // The clear button and a long click on delete-last both ask first: the negative button
        // keeps the marks, the positive one clears marks, times and comments.
        button(calculator, calculator.getString(R.string.clear)).performClick();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("[5, 4]", subjects().get(0).marks);
        calculator.findViewById(R.id.ButtonDeleteLast).performLongClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("0.00 | 0 | Marks: 0   Sum: 0", shown());
        SchoolSubject saved = subjects().get(0);
        assertEquals("[]", saved.marks);
        assertTrue(saved.getTimeList().isEmpty());
        assertTrue(saved.getMarkComments().isEmpty());
    }

    @Test
    public void theMarkListShowsEachMarkWithCommentAndTimeOrAToastWithoutMarks() {
        open();
        calculator.findViewById(R.id.additionalTextView).performClick();
        // Without marks, a tap on the list text shows a toast and starts no activity.
        assertEquals(calculator.getString(R.string.no_marks), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(calculator).getNextStartedActivity());
        tap(2);
        tap(5);
        calculator.findViewById(R.id.additionalTextView).performClick();
        MarkListActivity marks = (MarkListActivity) next(calculator);
        assertEquals("Maths", marks.getTitle().toString());
        View second = row(marks, R.id.mark_list_recyclerview, 1);
        assertEquals("5", ((TextView) second.findViewById(R.id.mli_main_tv)).getText().toString());
        assertEquals(marks.getString(R.string.comment_default),
                ((TextView) second.findViewById(R.id.mli_comment_tv)).getText().toString());
        // The expected text formats the stored time of the second mark with the same pattern, in
        // the test JVM's default time zone.
        String time = new SimpleDateFormat("HH:mm  dd.MM.yyyy").format(new Date(subjects().get(0).getTimeList().get(1)));
        assertEquals(time, ((TextView) second.findViewById(R.id.mli_date_tv)).getText().toString());
    }

    /**
     * Opens the mark list that the calculator started, long-clicks the second row, picks the
     * comment item and confirms with OK or Enter.
     */
    private MarkListActivity comment(String text, boolean enter) {
        MarkListActivity marks = (MarkListActivity) next(calculator);
        row(marks, R.id.mark_list_recyclerview, 1).performLongClick();
        pickFromPopup(R.id.mli_menu_comment);
        answer(R.id.comment_edit_text, text, enter);
        return marks;
    }

    @Test
    public void aCommentIsSavedAtItsMarkButNotWithABar() {
        open(5, 4, 3);
        calculator.findViewById(R.id.additionalTextView).performClick();
        MarkListActivity marks = comment("test a|b", false);
        // Comments are stored joined by "|", so a comment containing a bar is refused and all
        // three comments keep the default.
        assertEquals(marks.getString(R.string.comment_dialog_symbol_not_allowed), ShadowToast.getTextOfLatestToast());
        String none = marks.getString(R.string.comment_default);
        assertEquals(none + "|" + none + "|" + none, subjects().get(0).markComments);
        calculator.findViewById(R.id.additionalTextView).performClick();
        // Enter confirms as well, and the row shows the new comment.
        marks = comment("oral test", true);
        assertEquals("oral test", ((TextView) row(marks, R.id.mark_list_recyclerview, 1)
                .findViewById(R.id.mli_comment_tv)).getText().toString());
        calculator.findViewById(R.id.additionalTextView).performClick();
        comment("", false);
        // An empty comment is stored as one space between the bars, replacing "oral test" at the
        // second mark.
        assertEquals(none + "| |" + none, subjects().get(0).markComments);
    }

    @Test
    public void tapsVibrateWhenVibrationIsOn() {
        // Vibration is read from the default settings store under the key "vibration".
        settings().edit().putBoolean("vibration", true).apply();
        open(5);
        tap(4);
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        calculator.findViewById(R.id.ButtonDeleteLast).performLongClick();
        // The shadow reports the duration of the latest vibration: 50 ms for a mark tap, 125 ms
        // for a long click on delete-last.
        assertEquals(125, shadowOf(vibrator).getMilliseconds());
    }
}
