/*
 * Checks that a SchoolSubject's marks, times and comments come back from the Sugar ORM database as
 * they were set. It covers the empty case, saved values including blanks and commas, and a return
 * to empty.
 */
package com.ixtefen.electronicdiary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.ixtefen.electronicdiary.Screens.subject;
import static com.ixtefen.electronicdiary.Screens.subjects;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SchoolSubjectTest {

    @Test
    public void listsSurviveTheDatabaseEmptyOrNot() {
        // A subject saved with no marks must read back as three empty lists.
        subject("Art");
        SchoolSubject art = subjects().get(0);
        assertTrue(art.getMarks().isEmpty());
        assertTrue(art.getTimeList().isEmpty());
        assertTrue(art.getMarkComments().isEmpty());

        art.setMarks(new ArrayList<>(Arrays.asList(12, 1, 10)));
        art.setTimeList(new ArrayList<>(Arrays.asList(1700000000000L, 1700000060000L, 1L)));
        // The comments include a lone space and a comma, and the times include 1L, so the round
        // trip is checked on awkward values.
        art.setMarkComments(new ArrayList<>(Arrays.asList("oral", " ", "test, 2nd")));
        art.save();
        art = subjects().get(0);
        assertEquals(Arrays.asList(12, 1, 10), art.getMarks());
        assertEquals(Arrays.asList(1700000000000L, 1700000060000L, 1L), art.getTimeList());
        assertEquals(Arrays.asList("oral", " ", "test, 2nd"), art.getMarkComments());

        // No save here: empty strings must survive set and get, including a one-element list
        // holding "".
        art.setMarkComments(new ArrayList<>(Arrays.asList("oral", "", "")));
        assertEquals(Arrays.asList("oral", "", ""), art.getMarkComments());
        art.setMarks(new ArrayList<>(Arrays.asList(12)));
        art.setMarkComments(new ArrayList<>(Arrays.asList("")));
        assertEquals(Arrays.asList(""), art.getMarkComments());

        art.setMarks(new ArrayList<Integer>());
        art.setTimeList(new ArrayList<Long>());
        art.setMarkComments(new ArrayList<String>());
        // Emptying all three lists and saving must read back as empty lists, not as one empty
        // element.
        art.save();
        art = subjects().get(0);
        assertTrue(art.getMarks().isEmpty());
        assertTrue(art.getTimeList().isEmpty());
        assertTrue(art.getMarkComments().isEmpty());
    }
}
