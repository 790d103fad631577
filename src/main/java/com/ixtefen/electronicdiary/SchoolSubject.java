package com.ixtefen.electronicdiary;

import android.text.TextUtils;
import android.util.Log;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Persisted by Sugar ORM, with every list stored as a string. Entry i of marks, time and
 * markComments belongs to the same mark.
 */
public class SchoolSubject extends SugarRecord {
    public String subjectName;
    public String marks; // string representation of ArrayList
    public String time; // string representation of ArrayList
    public String averageMark;

    public String markComments; // comments joined with "|"

    // dummy constructor to avoid "class does not have a default constructor"
    public @SuppressWarnings("unused") SchoolSubject(){
        super();
    }

    /**
     * firstTime and secondTime are not stored.
     */
    public SchoolSubject(String subjectName, ArrayList<Integer> marks, ArrayList<Long> time, String averageMark, Long firstTime, Long secondTime, ArrayList<String> markComments){
        this.subjectName = subjectName;
        this.marks = marks.toString();
        this.time = time.toString();
        this.averageMark = averageMark;

        this.markComments = TextUtils.join("|", markComments);
    }

    public ArrayList<Integer> getMarks() { // converts string into arraylist;
        // Expects the ArrayList.toString form: "[5, 4, 3]" gives 5, 4, 3. For "[]" the single
        // empty piece fails to parse and is skipped, giving an empty list. Any unparsable entry is
        // dropped.
        String noBrackets = marks.substring(1, marks.length() - 1);
        ArrayList<String> stringMarks = new ArrayList<>(Arrays.asList(noBrackets.split(",")));
        ArrayList<Integer> integerMarks = new ArrayList<>();

        for(String i:stringMarks){
            try {
                integerMarks.add(Integer.parseInt(i.trim()));
            } catch (NumberFormatException e) {
                Log.e("NumberFormat", "Parsing failed! " + i + " can not be an integer");
            }
        }

        return integerMarks;
    }

    public void setMarks(ArrayList<Integer> marks){
        this.marks = marks.toString();
    }

    public ArrayList<Long> getTimeList() { // get a time string and convert it into arraylist (a timestamp record from a database)
        // Same format as marks, parsed as longs.
        String noBrackets = time.substring(1, time.length() - 1);
        ArrayList<String> stringTime = new ArrayList<>(Arrays.asList(noBrackets.split(",")));
        ArrayList<Long> longTime = new ArrayList<>();

        for(String i:stringTime){
            try {
                longTime.add(Long.parseLong(i.trim()));
            } catch (NumberFormatException e) {
                Log.e("NumberFormat", "Parsing failed! " + i + " can not be an integer");
            }
        }

        return longTime;
    }

    public void setTimeList(ArrayList<Long> time){
        this.time = time.toString();
    }

    public ArrayList<String> getMarkComments() {
        Log.i("tagtag:comments", "raw comments: \"" + markComments + "\"");
        ArrayList<String> comments;
        // An empty string with no marks means no comments; with one mark it is one empty comment.
        // "|" is escaped because split takes a regex, and -1 keeps trailing empty comments.
        if(markComments.equals("") && getMarks().isEmpty())
            comments = new ArrayList<>();
        else
            comments = new ArrayList<>(Arrays.asList(markComments.split("\\|", -1)));

        Log.i("tagtag:comments", "comments ArrayList: \"" + comments + "\"");

        return comments;
    }

    public void setMarkComments(ArrayList<String> markComments) {
        // An empty list is stored as "", which getMarkComments reads back as an empty list while
        // there are no marks.
        if(markComments.size() == 0)
            this.markComments = "";
        else
            this.markComments = TextUtils.join("|", markComments);
    }
}
