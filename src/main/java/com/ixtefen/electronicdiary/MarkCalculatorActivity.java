/*
 * Shows a running average for one school subject and lets the user add, remove or clear its marks
 * with on-screen buttons. The subject is picked from the Intent extra "id" as a 1-based position
 * in SugarRecord.listAll, and its marks, times and comments are kept as three parallel lists that
 * every add, delete or clear updates together and then saves. Each change ends in setNumbers,
 * which recomputes the average with BigDecimal using the rounding mode and digit count read from
 * settings, refreshes the three text views, stores the shown average back on the subject and may
 * start a one-time tap-target guide. onResume reloads the subject from the database, so stored
 * data is re-read whenever the screen comes back.
 */
package com.ixtefen.electronicdiary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.orm.SugarRecord;
import com.ixtefen.mymarks.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loaded subject and an in-memory mark list that the average, count and sum are computed
 * from.
 */
public class MarkCalculatorActivity extends AppCompatActivity{

    public TextView mMainTextView;
    public TextView mAdditionalTextView;
    public TextView mInfoTextView;

    /**
     * Marks used for the average, count and sum; replaced by the subject's stored marks in
     * onCreate and onResume, then appended to or trimmed by the button handlers.
     */
    public ArrayList<Integer> mMarkList = new ArrayList<>();
    public SchoolSubject mSchoolSubject;

    /**
     * Private "SHARED_PREFS" store, used here only for the flag that records whether the marks
     * guide has been shown.
     */
    public SharedPreferences mPreferences;
    /**
     * Default app preferences, read here for the rounding settings and the rotation switch.
     */
    public SharedPreferences mSettings;

    /**
     * Set once the guide has been started in this session, so setNumbers does not post it again on
     * later changes.
     */
    public boolean mGuideShown;

    public int mRoundTo = 2; // 2 - През остатъка, 1 - През десетица, 0 - През цяло число
    /**
     * Rounding mode passed to BigDecimal; stays ROUND_DOWN unless the rounding preference names
     * another recognised mode.
     */
    public int mRoundigMode = BigDecimal.ROUND_DOWN;

    /**
     * Picks the layout for the configured mark system, wires the long-press and list-opening
     * listeners, loads the subject and reads the rounding settings before the final render.
     */
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        mSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mPreferences = getSharedPreferences("SHARED_PREFS",
                Context.MODE_PRIVATE);

        // The mark-system setting is stored as a string; "10" and "12" pick their own layouts and
        // any other number falls back to the five-mark layout.
        int marksSystem = Integer.parseInt(PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext())
                .getString("list_preference_mark_system", "5"));

        if(marksSystem == 10){
            setContentView(R.layout.activity_mark_calculator_10);
        }
        else if(marksSystem == 12) {
            setContentView(R.layout.activity_mark_calculator_12);
        }
        else{
            setContentView(R.layout.activity_mark_calculator_5);
        }

        // All three layouts need these IDs, because the code below uses them whatever layout was
        // inflated.
        mMainTextView = findViewById(R.id.mainTextView);
        mAdditionalTextView = findViewById(R.id.additionalTextView);
        mInfoTextView = findViewById(R.id.infoTextView);

        final Context context = this;

        Button bDeleteLast = findViewById(R.id.ButtonDeleteLast);

        // Long-pressing delete-last offers to clear every mark; returning true consumes the press
        // so the ordinary click handler does not also remove a mark.
        bDeleteLast.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SharedPreferences preferences = PreferenceManager.
                        getDefaultSharedPreferences(context);

                boolean usingVibator = preferences.getBoolean("vibration", false);

                if(usingVibator){
                    // A longer 125 ms pulse than the 50 ms used for ordinary taps, marking the
                    // long press.
                    vibrate(125, getApplicationContext());
                }
                dialogDeleteAllMarks();
                return true;
            }
        });

        Intent i0 = getIntent();
        Bundle b = i0.getExtras();

        // The extra is treated as a 1-based position in the list of all subjects, so id 1 selects
        // the first subject.
        final long id = b.getLong("id");

        // Tapping the recent-marks line opens the full mark list, but only when there is at least
        // one mark; otherwise a toast is shown.
        mAdditionalTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getMarkNum() < 1){

                    Toast.makeText(getApplicationContext(), getString(R.string.no_marks),
                            Toast.LENGTH_SHORT).show();
                }
                else{

                    Intent i = new Intent(MarkCalculatorActivity.this,
                            MarkListActivity.class);

                    // MarkListActivity indexes the subject list directly, so the 1-based id is
                    // turned into a 0-based index here; id 3 becomes 2.
                    long subject_id = id - 1;

                    i.putExtra("subject_id", subject_id);

                    startActivity(i);
                }
            }
        });

        // Seeded from the stored flag; setNumbers checks this field before looking at preferences
        // again.
        mGuideShown = mPreferences.getBoolean("showcase_marks_shown", false);

        final List<SchoolSubject> subjects = SugarRecord.listAll(SchoolSubject.class);

        mSchoolSubject = subjects.get((int) id - 1);
        mMarkList = mSchoolSubject.getMarks();
        mSchoolSubject.getTimeList();

        // This first render runs before the rounding settings are read, so it uses the field
        // defaults of two digits and ROUND_DOWN; the call at the end repeats it with the
        // configured values.
        setNumbers();

        setTitle(mSchoolSubject.subjectName);

        // Recognised values are "Celling", "Down", "Half up" and "Half down"; any other string
        // leaves mRoundigMode at ROUND_DOWN.
        String rod = mSettings.getString(getString(R.string.rounding_mode_key), "Down");

        if(rod != null) {

            if(rod.equals("Celling")){
                mRoundigMode = BigDecimal.ROUND_CEILING;
            }

            else if(rod.equals("Down")){
                mRoundigMode = BigDecimal.ROUND_DOWN;
            }

            else if(rod.equals("Half up")){
                mRoundigMode = BigDecimal.ROUND_HALF_UP;
            }

            else if(rod.equals("Half down")) {
                mRoundigMode = BigDecimal.ROUND_HALF_DOWN;
            }
        }

        else{
            Toast.makeText(this, "!!!", Toast.LENGTH_SHORT).show();
        }

        // Maps the preference to digits after the point: for marks averaging 13/3 with ROUND_DOWN,
        // "100" gives 2 (4.33), "10" gives 1 (4.3) and "1" gives 0 (4); other values keep the
        // current mRoundTo.
        String rTo = mSettings.getString(getString(R.string.round_to_key), "100");

        if(rTo != null){
            if(rTo.equals("100")){
                mRoundTo = 2;
            }
            else if(rTo.equals("10")){
                mRoundTo = 1;
            }
            else if(rTo.equals("1")){
                mRoundTo = 0;
            }
        }
        else{
            Toast.makeText(this, "!!!", Toast.LENGTH_SHORT).show();
        }

        // The up arrow shown here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        setNumbers();
    }

    /**
     * Runs after onCreate and on every return to this screen, reloading the subject from the
     * database so changes saved while it was hidden are rendered.
     */
    @Override
    public void onResume(){

        super.onResume();

        // Rotates the whole screen by 180 degrees when the "australia" switch is on; setting 0
        // otherwise undoes an earlier rotation once the switch is turned off.
        boolean useAustralianMode = mSettings.getBoolean("australia", false);

        if(useAustralianMode){
            findViewById(R.id.mark_calculator_activity).setRotation(180);
        }
        else{
            findViewById(R.id.mark_calculator_activity).setRotation(0);
        }

        Intent i = getIntent();
        Bundle b = i.getExtras();

        long id = b.getLong("id");

        final List<SchoolSubject> subjects = SugarRecord.listAll(SchoolSubject.class);

        mSchoolSubject = subjects.get((int) id - 1);

        mMarkList = mSchoolSubject.getMarks();

        mSchoolSubject.getTimeList();

        setNumbers();

        setTitle(mSchoolSubject.subjectName);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        setNumbers();
    }

    /**
     * Vibrates once for the given milliseconds, using VibrationEffect on API 26 and above and the
     * duration-only call on older systems.
     */
    public final void vibrate(int duration, Context context){
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            v.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        else {
            v.vibrate(duration);
        }
    }

    /**
     * Appends the mark, the current time and the default comment to the subject's three parallel
     * lists and saves, so index i in each list describes the same mark.
     */
    public final void addMarkToDatabase(int mark){
        long time = System.currentTimeMillis();

        ArrayList<Integer> marks = mSchoolSubject.getMarks();
        ArrayList<Long> times = mSchoolSubject.getTimeList();
        ArrayList<String> comments = mSchoolSubject.getMarkComments();

        marks.add(mark);
        times.add(time);
        comments.add(getString(R.string.comment_default));

        mSchoolSubject.setMarks(marks);
        mSchoolSubject.setTimeList(times);
        mSchoolSubject.setMarkComments(comments);

        mSchoolSubject.save();
    }

    /**
     * Each onButtonN handler, from 1 to 12, adds mark N to the in-memory list, saves it through
     * addMarkToDatabase, re-renders and then gives a 50 ms vibration if the setting is on.
     */
    public void onButton1(View view) {
        mMarkList.add(1);

        // Запазване на оценката в базата данни
        addMarkToDatabase(1);

        // Re-rendering after the save makes the average and the stored averageMark include the new
        // mark.
        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    public void onButton2(View view) {
        mMarkList.add(2);

        // Запазване на оценката в базата данни
        addMarkToDatabase(2);

        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    public void onButton3(View view) {
        mMarkList.add(3);

        // Запазване на оценката в базата данни
        addMarkToDatabase(3);

        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    public void onButton4(View view) {
        mMarkList.add(4);

        // Запазване на оценката в базата данни
        addMarkToDatabase(4);

        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    public void onButton5(View view) {
        mMarkList.add(5);

        // Запазване на оценката в базата данни
        addMarkToDatabase(5);

        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    public void onButton6(View view) {
        mMarkList.add(6);

        // Запазване на оценката в базата данни
        addMarkToDatabase(6);

        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    public void onButton7(View view) {
        mMarkList.add(7);

        // Запазване на оценката в базата данни
        addMarkToDatabase(7);

        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    public void onButton8(View view) {
        mMarkList.add(8);

        // Запазване на оценката в базата данни
        addMarkToDatabase(8);

        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    public void onButton9(View view) {
        mMarkList.add(9);

        // Запазване на оценката в базата данни
        addMarkToDatabase(9);

        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    public void onButton10(View v) {
        mMarkList.add(10);

        // Запазване на оценката в базата данни
        addMarkToDatabase(10);

        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    public void onButton11(View v) {
        mMarkList.add(11);

        // Запазване на оценката в базата данни
        addMarkToDatabase(11);

        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    public void onButton12(View v) {
        mMarkList.add(12);

        // Запазване на оценката в базата данни
        addMarkToDatabase(12);

        setNumbers();

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }
    }

    /**
     * Adds up mMarkList by index; an empty list gives 0.
     */
    public final int getMarkSum(){

        int sum = 0;

        for(int i = 0; i < getMarkNum();i++){
            sum += mMarkList.get(i);
        }

        return sum;
    }

    public final int getMarkNum(){

        return mMarkList.size();
    }

    /**
     * Asks for confirmation before clearing every mark; a dark-themed builder is used when night
     * mode is active, and only the positive button calls okClicked, while the negative one just
     * closes the dialog.
     */
    public final void dialogDeleteAllMarks(){

        AlertDialog.Builder dialog;

        if((getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES){
            dialog = new AlertDialog.Builder(this, R.style.DialogThemeDarkBlue);
        }
        else{
            dialog = new AlertDialog.Builder(this);
        }

        dialog.setTitle(R.string.dialog_delete_marks_title);
        dialog.setMessage(R.string.dialog_delete_marks_text);

        dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                okClicked();
            }
        });

        dialog.show();
    }

    /**
     * Removes every mark from memory and from the three stored lists together, then saves and
     * re-renders.
     */
    public void okClicked(){
        // These default texts are overwritten by setNumbers at the end, which writes the zero
        // average for the current digit count.
        mMainTextView.setText(getString(R.string.default_main_tv));
        mAdditionalTextView.setText(getString(R.string.default_additional_tv));
        mMarkList.clear();

        // Изтриване на всички оценки от базата данни
        ArrayList<Integer> marks = mSchoolSubject.getMarks();
        ArrayList<Long> times = mSchoolSubject.getTimeList();
        ArrayList<String> comments = mSchoolSubject.getMarkComments();

        marks.clear();
        times.clear();
        comments.clear();

        mSchoolSubject.setMarks(marks);
        mSchoolSubject.setTimeList(times);
        mSchoolSubject.setMarkComments(comments);

        mSchoolSubject.save();

        mInfoTextView.setText(getString(R.string.default_info_tv));

        setNumbers();
    }

    /**
     * Renders the average, the latest marks and the count and sum, then stores the shown average
     * on the subject and saves it.
     */
    public void setNumbers(){

        String average = "";
        String marks = "";

        if(mMarkList.size() == 0){

            if(mRoundTo > 0) {
                // Builds a zero with mRoundTo decimals: for 2, pow is 100, "0." plus 100 gives
                // "0.100" and removing every "1" leaves "0.00"; for 1 it gives "0.10", then "0.0".
                String number = "0.";

                int pow = (int) Math.pow(10, mRoundTo);
                number += pow;
                average = number.replace("1", "");
            }
            else{
                average = "0";
            }

            mMainTextView.setText(average);

            marks = "0";

            mAdditionalTextView.setText(marks);
        }

        else {

            // Sum and count are both scaled to mRoundTo digits, and divide with a rounding mode
            // keeps the dividend's scale, so the quotient has mRoundTo decimals. For marks 5, 4, 4
            // the sum 13.00 over 3.00 gives 4.33 with ROUND_DOWN and 4.34 with ROUND_CEILING; with
            // 0 digits it gives 4 and 5.
            BigDecimal averag = new BigDecimal(getMarkSum() * 1.0 + "");

            averag = averag.setScale(mRoundTo, mRoundigMode);

            BigDecimal markNum = new BigDecimal(getMarkNum() * 1.0 + "");

            markNum = markNum.setScale(mRoundTo, mRoundigMode);

            markNum = averag.divide(markNum, mRoundigMode);

            average = markNum.toString();

            mMainTextView.setText(average);

            // Up to seven marks are shown in full with the list's brackets stripped, so [5, 4, 4]
            // becomes "5, 4, 4".
            if(mMarkList.size() <= 7){
                marks = mMarkList.toString();
                marks = marks.substring(1, (marks.length() - 1));

                mAdditionalTextView.setText(marks);
            }
            else {

                // Longer lists show only the last seven behind a leading ellipsis; with nine marks
                // subList(2, 9) supplies them.
                ArrayList<Integer> elements = new ArrayList<>();

                elements.addAll(mMarkList.subList(mMarkList.size() - 7, mMarkList.size()));

                String result = "..., ";


                result += elements.toString().substring(1, (elements.toString().length() - 1));

                mAdditionalTextView.setText(result);
            }
        }

        String info = getString(R.string.info_tv_mark_num) + getMarkNum() + getString(R.string.info_tv_mark_sum) + getMarkSum();
        mInfoTextView.setText(info);

        // The average is stored as the displayed text, so it carries the current rounding, and it
        // is saved on every render.
        mSchoolSubject.averageMark = mMainTextView.getText().toString();
        mSchoolSubject.save();

        // The guide needs at least two marks and runs at most once: the field blocks repeats
        // within this session and the stored flag blocks them across launches.
        if(!mGuideShown && getMarkNum() > 1){

            mGuideShown = true;

            boolean mainCircleShown = mPreferences.getBoolean("showcase_marks_shown", false);

            if (!mainCircleShown) {
                // Posting defers the work until the view is laid out, so getGlobalVisibleRect
                // returns its real on-screen bounds for the highlight.
                mAdditionalTextView.post(new Runnable() {
                    public void run() {

                        // Mark this as shown
                        mPreferences.edit().putBoolean("showcase_marks_shown", true)
                                .apply();

                        Rect displayRectangle_01 = new Rect();

                        mAdditionalTextView.getGlobalVisibleRect(displayRectangle_01);

                        TapTargetSequence sequence = new TapTargetSequence(
                                (Activity) mAdditionalTextView.getContext()).targets(
                                TapTarget.forBounds(displayRectangle_01, getString(R.string.showcase_marks_title),
                                        getString(R.string.showcase_marks_description))
                                        .drawShadow(true)
                                        .tintTarget(false)
                                        .targetRadius(45)
                                        .outerCircleAlpha(0.92f)
                                        .transparentTarget(true)
                                        .outerCircleColor(R.color.showcaseOuterCircleColor)
                                        .titleTextColor(R.color.showcaseTextColor)
                                        .descriptionTextColor(R.color.showcaseTextColor));

                        // A cancelled target still advances the sequence rather than ending it.
                        sequence.continueOnCancel(true);

                        sequence.start();
                    }
                });
            }
        }
    }
    /**
     * The action-bar up arrow finishes this activity; other items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clear button: vibrates first if enabled, then asks for confirmation before anything is
     * deleted.
     */
    public void onButtonClear(View view){

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }

        dialogDeleteAllMarks();
    }

    /**
     * Removes the newest mark from memory and from each stored list together. With exactly one
     * mark it clears everything through okClicked without a dialog, and with none it only shows a
     * toast; the vibration runs in every case.
     */
    public void onButtonDeleteLast(View view) {

        if(getMarkNum() > 1){

            mMarkList.remove(mMarkList.size() - 1);

            ArrayList<Integer> marks = mSchoolSubject.getMarks();
            ArrayList<Long> times = mSchoolSubject.getTimeList();
            ArrayList<String> comments = mSchoolSubject.getMarkComments();

            marks.remove(marks.size() - 1);
            times.remove(times.size() - 1);
            comments.remove(comments.size() - 1);

            mSchoolSubject.setMarks(marks);
            mSchoolSubject.setTimeList(times);
            mSchoolSubject.setMarkComments(comments);

            mSchoolSubject.save();

            setNumbers();
        }
        else if(getMarkNum() == 1){
            okClicked();
        }
        else{
            Toast.makeText(getApplicationContext(), getString(R.string.can_not_delete_last),
                    Toast.LENGTH_SHORT).show();
        }

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(this);

        boolean usingVibator = preferences.getBoolean("vibration", false);

        if(usingVibator){
            vibrate(50, getApplicationContext());
        }

    }
}
