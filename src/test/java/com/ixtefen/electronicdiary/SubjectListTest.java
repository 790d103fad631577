/*
 * Tests the subject list screen: the rows with name and average, the empty view, and adding
 * subjects by name or by quick add. It also covers renaming and deleting from a row's popup menu,
 * the total average, the about dialog, double back to exit and the interstitial counter. Most
 * tests save subjects through Screens, launch a fresh list and then act on rows by position, which
 * follows the order in which subjects were saved.
 */
package com.ixtefen.electronicdiary;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtefen.mymarks.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ixtefen.electronicdiary.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubjectListTest {

    /**
     * A row's text is the subject name and its average, joined by " - ".
     */
    private static String rowText(ScrollingActivity list, int position) {
        View row = row(list, R.id.recyclerview, position);
        return ((TextView) row.findViewById(R.id.list_item_subject_name)).getText().toString();
    }

    /**
     * The calculator that the list started must carry the subject's name as its title.
     */
    private static void assertOpensCalculatorOf(ScrollingActivity list, String name) {
        MarkCalculatorActivity calculator = (MarkCalculatorActivity) next(list);
        assertEquals(name, calculator.getTitle().toString());
    }

    @Test
    public void listShowsEachSubjectWithItsAverageOrTheEmptyView() {
        ScrollingActivity list = list();
        // With no subjects, the empty view is visible and the usual view is gone.
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyNSW).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.usualNSW).getVisibility());
        subject("Maths", 5, 4, 5);
        subject("History");
        list = list();
        assertEquals(View.VISIBLE, list.findViewById(R.id.usualNSW).getVisibility());
        // 5 + 4 + 5 = 14 over 3 is 4.666…, shown as 4.66 under the default rounding, not 4.67.
        assertEquals("Maths - 4.66", rowText(list, 0));
        assertEquals("History - 0.00", rowText(list, 1));
    }

    @Test
    public void addingASubjectByNameSavesItAndOpensItsCalculator() {
        subject("Maths");
        ScrollingActivity list = list();
        list.findViewById(R.id.fab).performClick();
        answer(R.id.subj_name_input_edit_text, "Physics", false);
        assertOpensCalculatorOf(list, "Physics");
        list.findViewById(R.id.fab).performClick();
        // Enter confirms the name as OK does and dismisses the dialog.
        answer(R.id.subj_name_input_edit_text, "Art", true);
        assertFalse(dialog().isShowing());
        assertOpensCalculatorOf(list, "Art");
        // Physics is saved second with marks "[]", and the open list already shows it at row 1
        // without relaunching.
        assertEquals(3, subjects().size());
        assertEquals("[]", subjects().get(1).marks);
        assertEquals("Physics - 0.00", rowText(list, 1));
    }

    @Test
    public void anEmptyNameIsRefusedWhenAddingOrRenaming() {
        ScrollingActivity list = list();
        list.findViewById(R.id.fab).performClick();
        // An empty name is refused with a toast and nothing is saved.
        answer(R.id.subj_name_input_edit_text, "", false);
        assertEquals(list.getString(R.string.toast_too_short_name), ShadowToast.getTextOfLatestToast());
        assertTrue(subjects().isEmpty());
        subject("Maths");
        list = list();
        row(list, R.id.recyclerview, 0).performLongClick();
        pickFromPopup(R.id.list_item_menu_rename);
        // Clearing old toasts ensures that the assertion below can only pass on a toast from the
        // rename.
        ShadowToast.reset();
        answer(R.id.rename_subject_edit_text, "", true);
        assertEquals(list.getString(R.string.toast_too_short_name), ShadowToast.getTextOfLatestToast());
        assertEquals("Maths", subjects().get(0).subjectName);
    }

    @Test
    public void quickAddNamesTheSubjectAfterTheLastId() {
        ScrollingActivity list = list();
        list.findViewById(R.id.fab1).performClick();
        assertOpensCalculatorOf(list, "Subject 1");
        list.findViewById(R.id.fab1).performClick();
        assertOpensCalculatorOf(list, "Subject 2");
        // Subject 1 is deleted directly through the ORM, leaving one subject. The next quick add
        // is still named "Subject 3", so the number follows the last id, not the count.
        subjects().get(0).delete();
        list = list();
        list.findViewById(R.id.fab1).performClick();
        assertOpensCalculatorOf(list, "Subject 3");
        assertEquals("Subject 3", subjects().get(1).subjectName);
    }

    @Test
    public void tappingARowOpensThatSubject() {
        subject("Maths");
        subject("History");
        ScrollingActivity list = list();
        assertEquals("History", calculator(list, 1).getTitle().toString());
    }

    @Test
    public void renamingASubjectSavesAndShowsTheNewName() {
        subject("Maths");
        subject("Histry");
        ScrollingActivity list = list();
        row(list, R.id.recyclerview, 1).performLongClick();
        pickFromPopup(R.id.list_item_menu_rename);
        // The renamed subject is saved and its row updates in the open list.
        answer(R.id.rename_subject_edit_text, "History", false);
        assertEquals("History", subjects().get(1).subjectName);
        assertEquals("History - 0.00", rowText(list, 1));
    }

    @Test
    public void deletingASubjectRemovesItUnlessRefused() {
        subject("Maths");
        subject("History");
        ScrollingActivity list = list();
        row(list, R.id.recyclerview, 0).performLongClick();
        pickFromPopup(R.id.list_item_menu_delete);
        // The negative button keeps both subjects. The positive button then removes row 0, and the
        // open list updates in place.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, subjects().size());
        row(list, R.id.recyclerview, 0).performLongClick();
        pickFromPopup(R.id.list_item_menu_delete);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("History", subjects().get(0).subjectName);
        assertEquals("History - 0.00", rowText(list, 0));
        row(list, R.id.recyclerview, 0).performLongClick();
        pickFromPopup(R.id.list_item_menu_delete);
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(subjects().isEmpty());
        // Deleting the last subject shows the empty view again without relaunching.
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyNSW).getVisibility());
    }

    @Test
    public void totalAverageIsTheMeanOfTheSubjectsAverages() {
        ScrollingActivity list = list();
        shadowOf(list).clickMenuItem(R.id.total_average);
        // With no subjects there is no average, so a toast is shown.
        assertEquals(list.getString(R.string.toast_total_average_no_marks), ShadowToast.getTextOfLatestToast());
        subject("Maths", 5, 4, 5);
        subject("History", 4, 3);
        list = list();
        shadowOf(list).clickMenuItem(R.id.total_average);
        // The mean of 14/3 and 7/2 is 49/12 ≈ 4.083, shown as 4.08.
        assertEquals(list.getString(R.string.snackbar_total_average) + " 4.08", snackbar(list));
    }

    @Test
    public void aboutShowsTheDescriptionAndLinks() {
        ScrollingActivity list = list();
        shadowOf(list).clickMenuItem(R.id.action_info);
        View about = dialog().getWindow().getDecorView();
        // Each of the five strings must appear in some view of the about dialog.
        for (String text : new String[] {list.getString(R.string.about_app_description),
                list.getString(R.string.about_app_tg), list.getString(R.string.about_app_tg_group),
                list.getString(R.string.about_play_store), list.getString(R.string.about_contact_us)}) {
            ArrayList<View> found = new ArrayList<>();
            about.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(text, found.isEmpty());
        }
    }

    @Test
    public void backTwiceWithinASecondExits() {
        ScrollingActivity list = list();
        // back_pressed is static, so it is reset to ensure the first press counts as a first press
        // whatever an earlier test left in it.
        ScrollingActivity.back_pressed = 0;
        list.onBackPressed();
        assertEquals(list.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        // A second press right away falls within the window and finishes the list.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void anInterstitialIsAskedForFromTheFifthReturn() {
        subject("Maths");
        ScrollingActivity list = list();
        // Each pass taps the row, which starts an activity for a result, and then returns a
        // cancelled result. The counter in "SHARED_PREFS" reads 1, 2, 3, 4 and then stays at 4.
        for (int i = 1; i <= 5; i++) {
            row(list, R.id.recyclerview, 0).performClick();
            Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
            shadowOf(list).receiveResult(intent, android.app.Activity.RESULT_CANCELED, null);
            assertEquals(Math.min(i, 4), prefs().getLong("interstitial_ads_shown", 0));
        }
        assertNotNull(list.mInterstitialAd);
        // After the fifth return, the test expects an interstitial object to exist and mRetryCount
        // to be 2.
        assertEquals(2, list.mRetryCount);
    }
}
