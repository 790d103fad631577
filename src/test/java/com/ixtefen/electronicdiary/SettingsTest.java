/*
 * Opens the settings screen from the list's menu and changes preferences the way a list dialog
 * would. It then checks the effects in other activities: the calculator's buttons for each mark
 * system, the rounding of averages both saved and shown, and the 180° rotation of each screen's
 * root view. A fresh list is launched after each change, so the new values are read again.
 */
package com.ixtefen.electronicdiary;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.ixtefen.mymarks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.ixtefen.electronicdiary.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static PreferenceFragmentCompat openSettings(ScrollingActivity list) {
        shadowOf(list).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = (SettingsActivity) next(list);
        // The preference fragment is looked up by its container, R.id.settings.
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** Picks a value of a list setting, as its dialog does. */
    private static void choose(PreferenceFragmentCompat screen, String key, String value) {
        ListPreference preference = screen.findPreference(key);
        // The value must be one of the preference's entry values, so a mistyped table value fails
        // here instead of being stored.
        assertTrue(Arrays.asList(preference.getEntryValues()).contains(value));
        preference.setValue(value);
    }

    @Test
    public void eachMarkSystemChosenInSettingsOpensItsOwnButtons() {
        subject("Maths");
        // Each system must offer a button labelled with its top mark and none above it: with "10",
        // button "10" exists and "11" does not.
        for (String system : new String[] {"5", "10", "12"}) {
            ScrollingActivity list = list();
            choose(openSettings(list), "list_preference_mark_system", system);
            MarkCalculatorActivity calculator = calculator(list, 0);
            int last = Integer.parseInt(system);
            assertNotNull(system, button(calculator, "" + last));
            assertNull(system, button(calculator, "" + (last + 1)));
        }
    }

    /**
     * Rows are rounding mode and round-to values, then the expected averages of Art, Maths and
     * History in save order. For example, 13/3 = 4.333… gives 4.33 with Down at 100 and 4.34 with
     * Celling; 4.5 gives 5 with Half up at 1 and 4 with Half down.
     */
    private static final String[][] AVERAGES = {
            // rounding mode, round to, no marks, 5 4 4, 5 4
            {"Down", "100", "0.00", "4.33", "4.50"},
            {"Celling", "100", "0.00", "4.34", "4.50"},
            {"Half up", "10", "0.0", "4.3", "4.5"},
            {"Celling", "10", "0.0", "4.4", "4.5"},
            {"Down", "1", "0", "4", "4"},
            {"Celling", "1", "0", "5", "5"},
            {"Half up", "1", "0", "4", "5"},
            {"Half down", "1", "0", "4", "4"},
    };

    @Test
    public void averagesFollowTheRoundingSettingsInTheCalculatorAndTheList() {
        subject("Art");
        subject("Maths", 5, 4, 4);
        subject("History", 5, 4);
        for (String[] row : AVERAGES) {
            String setting = row[0] + " " + row[1];
            // Relaunching the list after the change is what updates each subject's saved
            // averageMark, checked next in save order.
            ScrollingActivity list = list();
            PreferenceFragmentCompat screen = openSettings(list);
            choose(screen, list.getString(R.string.rounding_mode_key), row[0]);
            choose(screen, list.getString(R.string.round_to_key), row[1]);
            list = list();
            for (int i = 0; i < 3; i++)
                assertEquals(setting, row[2 + i], subjects().get(i).averageMark);
            for (int i = 0; i < 3; i++)
                assertEquals(setting, row[2 + i], text(calculator(list, i), R.id.mainTextView));
        }
    }

    @Test
    public void australiaTurnsEachScreenUpsideDown() {
        subject("Maths", 5);
        ScrollingActivity list = list();
        PreferenceFragmentCompat screen = openSettings(list);
        ((SwitchPreferenceCompat) screen.findPreference("australia")).setChecked(true);
        // The settings screen rotates at once; the list, the calculator and the mark list rotate
        // when they are opened afterwards.
        assertEquals(180f, screen.getActivity().findViewById(R.id.settings_activity).getRotation(), 0);
        list = list();
        assertEquals(180f, list.findViewById(R.id.scrolling_activity).getRotation(), 0);
        MarkCalculatorActivity calculator = calculator(list, 0);
        assertEquals(180f, calculator.findViewById(R.id.mark_calculator_activity).getRotation(), 0);
        calculator.findViewById(R.id.additionalTextView).performClick();
        assertEquals(180f, next(calculator).findViewById(R.id.mark_list_activity).getRotation(), 0);
    }
}
