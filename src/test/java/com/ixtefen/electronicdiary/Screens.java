package com.ixtefen.electronicdiary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.mymarks.R;
import com.orm.SugarRecord;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, under Robolectric; shared by the tests.
 */
final class Screens {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
    }

    static SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** Starts the launcher activity from the manifest's intent and opens what it starts. */
    static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(shadowOf(open(intent)).getNextStartedActivity());
    }

    /** The subject list, reached from the launcher once the intro is finished. */
    static ScrollingActivity list() {
        prefs().edit().putBoolean("intro_finished", true).apply();
        return (ScrollingActivity) launch();
    }

    /** Opens the activity that an intent names, as Android would. */
    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that the given one started last. */
    static Activity next(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(int dialogButton) {
        dialog().getButton(dialogButton).performClick();
        idle();
    }

    /** Types into the latest dialog's field, then confirms with OK or with Enter. */
    static void answer(int field, String text, boolean enter) {
        EditText input = dialog().findViewById(field);
        input.setText(text);
        if (enter)
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        else
            click(AlertDialog.BUTTON_POSITIVE);
        idle();
    }

    static void pickFromPopup(int item) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The button of a screen that shows the text, or null. */
    static Button button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found)
            if (view instanceof Button && ((Button) view).getText().toString().equals(text))
                return (Button) view;
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String snackbar(Activity activity) {
        idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static List<SchoolSubject> subjects() {
        return SugarRecord.listAll(SchoolSubject.class);
    }

    /** Saves a subject with the given marks, as the calculator stores them. */
    static SchoolSubject subject(String name, int... marks) {
        ArrayList<Integer> markList = new ArrayList<>();
        ArrayList<Long> times = new ArrayList<>();
        ArrayList<String> comments = new ArrayList<>();
        for (int mark : marks) {
            markList.add(mark);
            times.add(1700000000000L + times.size() * 60000L);
            comments.add(app().getString(R.string.comment_default));
        }
        SchoolSubject subject = new SchoolSubject(name, markList, times, "0.00", 0L, 0L, comments);
        subject.save();
        return subject;
    }

    /** Opens the calculator of the subject at a row of the list, as a tap on the row does. */
    static MarkCalculatorActivity calculator(ScrollingActivity list, int position) {
        row(list, R.id.recyclerview, position).performClick();
        return (MarkCalculatorActivity) next(list);
    }
}
