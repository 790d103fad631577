/*
 * Main screen of the diary, listing every stored SchoolSubject and opening MarkCalculatorActivity
 * for new ones. loadSubjectList rereads all subjects into mSubjects, rebinds the RecyclerView and
 * shows either the list scroll view or the empty one; nearly every action calls it again
 * afterwards. onResume recomputes and saves each subject's average from its marks using the
 * rounding settings, and the menu shows an overall average, settings, an about dialog, or restarts
 * the guide. onCreate must run first: it sets up mPreferences, the views and mAppBarLayout, which
 * the first-run guide and the ad counter need.
 */
package com.ixtefen.electronicdiary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.ixtefen.mymarks.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class ScrollingActivity extends AppCompatActivity {

    /**
     * Replaced wholesale by loadSubjectList on every reload, so other code sees the stored
     * subjects only as of the last reload.
     */
    public List<SchoolSubject> mSubjects = new ArrayList<>();
    /**
     * Default preferences holding user settings: rounding mode, rounding precision and the screen
     * rotation switch.
     */
    public SharedPreferences mSettings;
    /**
     * Private "SHARED_PREFS" file holding the interstitial counter and the guide "shown" flags.
     */
    public SharedPreferences mPreferences;
    public RecyclerView recyclerView;
    public AppBarLayout mAppBarLayout;
    public InterstitialAd mInterstitialAd;
    /**
     * Time of the last back press in milliseconds; static, so it is shared by every instance of
     * this screen. Starting at 0 means the first press only shows the toast.
     */
    public static long back_pressed = 0;
    /**
     * Set when the fab guide starts, so onResume stops reloading the list with its guide enabled.
     */
    public boolean isGuideShown = false;
    /**
     * Shown instead of usualNSW when there are no subjects; loadSubjectList picks between the two.
     */
    public NestedScrollView emptyNSW;
    public NestedScrollView usualNSW;
    /**
     * Counts failed interstitial loads; it is never reset, so at most one reload retry happens per
     * activity instance.
     */
    public int mRetryCount = 0;
    /**
     * Kept so the Enter-key handler can close the name dialog, which a dialog button would
     * otherwise do itself.
     */
    public AlertDialog mNameDialog;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Count returns to this screen; after the first few, show an interstitial ad if one is loaded
        Long interstitial_ads_shown = mPreferences.getLong("interstitial_ads_shown", 0);
        // The counter only grows while it is 3 or less. Stored values 0, 1, 2, 3 become 1 to 4 on
        // the first four returns; from the fifth return on, 4 > 3 and an ad is shown when one is
        // ready.
        if (interstitial_ads_shown > 3) {
            // Stays null until MobileAds finishes initialising in onCreate, so a quick return must
            // not touch it.
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        } else
            mPreferences.edit()
                    .putLong("interstitial_ads_shown", interstitial_ads_shown += 1)
                    .apply();
    }


    public void loadSubjectList(boolean showGuide) {
        Log.d("tagtag", "loadSubjectList showguide = " + showGuide);

        usualNSW = findViewById(R.id.usualNSW);
        emptyNSW = findViewById(R.id.emptyNSW);
        // Every caller relies on this fresh read, since saves elsewhere do not update mSubjects.
        mSubjects = SchoolSubject.listAll(SchoolSubject.class);

        recyclerView = findViewById(R.id.recyclerview);
        // A new adapter is built on each call; showGuide is handed to it along with both scroll
        // views.
        DataAdapter adapter = new DataAdapter(this, mSubjects, usualNSW, emptyNSW, showGuide);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // An empty store shows only the empty-state scroll view; any subject shows only the list.
        if (mSubjects.size() == 0) {
            usualNSW.setVisibility(View.GONE);
            emptyNSW.setVisibility(View.VISIBLE);
        } else {
            usualNSW.setVisibility(View.VISIBLE);
            emptyNSW.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 1000 ms closes this task's activities. Example: a press at 5000
        // ms, then one at 5600 ms: 6000 > 5600, so the app exits.
        if (back_pressed + 1000 > System.currentTimeMillis())
            finishAffinity();
        else
            Toast.makeText(getApplicationContext(), getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
        // Updated on every press, including the exiting one, so each press starts a new 1000 ms
        // window.
        back_pressed = System.currentTimeMillis();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);

        // Must be set before onResume, which reads the rounding and rotation settings from it.
        mSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set before startFabShowcase and before any onActivityResult, both of which read it.
        mPreferences = getSharedPreferences("SHARED_PREFS", MODE_PRIVATE);

        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder;
                // In night mode the dialog uses a dark theme; otherwise the default dialog theme.
                if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    builder = new AlertDialog.Builder(ScrollingActivity.this, R.style.DialogThemeDarkBlue);
                } else {
                    builder = new AlertDialog.Builder(ScrollingActivity.this);
                }
                String title = ScrollingActivity.this.getString(R.string.subject_name_dialog_title);
                builder.setTitle(title);
                LayoutInflater inflater = ScrollingActivity.this.getLayoutInflater();
                // Inflated without a parent because the dialog, not this layout, becomes its
                // container.
                final View convertView = inflater.inflate(R.layout.dialog_input, null);
                builder.setView(convertView);
                final EditText text = convertView.findViewById(R.id.subj_name_input_edit_text);


                text.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Checking ACTION_DOWN makes one Enter press create one subject, not one
                        // for down and one for up.
                        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                                (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            // Reloads before saving, so mSubjects.size() below is the count
                            // without the new subject.
                            loadSubjectList(false);
                            String name = text.getText().toString();
                            // An empty name is refused with a toast and the dialog stays open.
                            if (name.length() < 1) {
                                Toast.makeText(ScrollingActivity.this, getString(R.string.toast_too_short_name), Toast.LENGTH_SHORT).show();
                            } else {
                                long CreateTime = System.currentTimeMillis();
                                // A new subject starts with three empty lists, average "0.00", and
                                // equal creation and modification times.
                                SchoolSubject subject = new SchoolSubject(name, new ArrayList<>(), new ArrayList<>(), "0.00", CreateTime, CreateTime, new ArrayList<>());
                                subject.save();
                                // The extra "id" sent is the subject count before this save plus
                                // one; for example, with 3 subjects the calculator gets 4.
                                long id = mSubjects.size() + 1;
                                Intent intent = new Intent(ScrollingActivity.this, MarkCalculatorActivity.class);
                                intent.putExtra("id", id);
                                // Request code 54; any result lands in onActivityResult, which
                                // drives the interstitial counter.
                                ScrollingActivity.this.startActivityForResult(intent, 54);
                                loadSubjectList(false);
                                mNameDialog.dismiss();
                            }
                            // Consuming Enter keeps the key from reaching the text field.
                            return true;
                        }
                        return false;
                    }
                });

                // Set up the buttons
                builder.setPositiveButton(ScrollingActivity.this.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same steps as the Enter handler, except that the dialog button closes
                        // the dialog itself, so no dismiss call is needed.
                        loadSubjectList(false);
                        String name = text.getText().toString();
                        if (name.length() < 1) {
                            Toast.makeText(ScrollingActivity.this, getString(R.string.toast_too_short_name), Toast.LENGTH_SHORT).show();
                        } else {
                            long CreateTime = System.currentTimeMillis();
                            SchoolSubject subject = new SchoolSubject(name, new ArrayList<>(), new ArrayList<>(), "0.00", CreateTime, CreateTime, new ArrayList<>());
                            subject.save();
                            long id = mSubjects.size() + 1;
                            Intent intent = new Intent(ScrollingActivity.this, MarkCalculatorActivity.class);
                            intent.putExtra("id", id);
                            ScrollingActivity.this.startActivityForResult(intent, 54);
                            loadSubjectList(false);
                        }
                    }
                });

                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                // builder.show() both displays the dialog and returns it, so mNameDialog is set
                // before any key event can reach the handler above.
                mNameDialog = builder.show();
                //Show soft keyboard
                text.requestFocus();
                InputMethodManager imm = (InputMethodManager) ScrollingActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
                // Posting the request again lets it run once the dialog's views are laid out, in
                // case the immediate call above came too early to take effect.
                text.post(new Runnable() {
                    public void run() {
                        //Show soft keyboard
                        InputMethodManager imm2 = (InputMethodManager) ScrollingActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm2.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });


        FloatingActionButton fab1 = findViewById(R.id.fab1);

        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The EditText only holds the generated name; it is never added to a layout.
                EditText text = new EditText(getApplicationContext());

                // The new number is one past the last listed subject's id, or 1 when the list is
                // empty. Example: a last id of 7 gives the name "Subject 8", using the string
                // resource before the space.
                long i = 1;
                if (mSubjects.size() != 0)
                    i = 1 + mSubjects.get(mSubjects.size() - 1).getId();

                text.setText(getString(R.string.subject) + " " + i);
                // Refreshes only after i is computed, so the number comes from the list as it was
                // before this click.
                loadSubjectList(false);
                String name = text.getText().toString();
                if (name.length() < 1) {
                    Toast.makeText(ScrollingActivity.this, getString(R.string.toast_too_short_name), Toast.LENGTH_SHORT).show();
                } else {
                    long CreateTime = System.currentTimeMillis();
                    SchoolSubject subject = new SchoolSubject(name, new ArrayList<>(), new ArrayList<>(), "0.00", CreateTime, CreateTime, new ArrayList<>());
                    subject.save();
                    long id = mSubjects.size() + 1;
                    Intent intent = new Intent(ScrollingActivity.this, MarkCalculatorActivity.class);
                    intent.putExtra("id", id);
                    ScrollingActivity.this.startActivityForResult(intent, 54);
                    loadSubjectList(false);
                }
            }
        });
        // Must run before the divider line: it is what assigns recyclerView.
        loadSubjectList(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        // Added once here rather than in loadSubjectList, so repeated reloads of the same
        // RecyclerView do not stack dividers.
        recyclerView.addItemDecoration(dividerItemDecoration);

        CollapsingToolbarLayout toolBarLayout = findViewById(R.id.toolbar_layout);
        mAppBarLayout = findViewById(R.id.app_bar);

        // Needs mAppBarLayout from the line above and both scroll views from loadSubjectList.
        startFabShowcase();


        OnInitializationCompleteListener listener =
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // The interstitial is created only after initialisation completes; until
                        // then onActivityResult sees null and shows nothing.
                        mInterstitialAd = new InterstitialAd(ScrollingActivity.this);
                        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        // Listener is attached after the first loadAd call.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Load the next interstitial.
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Retries only while no failure has been counted yet, so one
                                // failure gets one more attempt and later failures get none.
                                if (mRetryCount < 1) {
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                                mRetryCount++;
                            }
                        });
                    }
                };

        MobileAds.initialize(ScrollingActivity.this, listener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                return true;
            // Averages the per-subject averages, each weighted equally whatever its number of
            // marks.
            case R.id.total_average:
                // Without subjects there is nothing to divide by, so a toast replaces the
                // snackbar.
                if (mSubjects.size() < 1)
                    Toast.makeText(this, R.string.toast_total_average_no_marks, Toast.LENGTH_SHORT).show();
                else {
                    View view = findViewById(R.id.scrolling_activity);
                    String message = getString(R.string.snackbar_total_average) +
                            " ";

                    BigDecimal sum = new BigDecimal("0.00").setScale(2, BigDecimal.ROUND_DOWN);
                    for (int i = 0; i < mSubjects.size(); i++) {
                        // Each averageMark string is parsed and cut to two decimals before
                        // summing; a stored "0" or "4.7" becomes 0.00 or 4.70.
                        BigDecimal step = new BigDecimal(mSubjects.get(i).averageMark).setScale(2, BigDecimal.ROUND_DOWN);
                        sum = sum.add(step);
                    }

                    // The count gets scale 2 too, e.g. 2 subjects become 2.00.
                    BigDecimal count = new BigDecimal("" + mSubjects.size()).setScale(2, BigDecimal.ROUND_DOWN);
                    // The result keeps sum's scale of 2 and always rounds down. Example: 4.66 and
                    // 3.50 sum to 8.16, and 8.16 / 2.00 gives 4.08.
                    sum = sum.divide(count, BigDecimal.ROUND_DOWN);
                    message += sum.toString();

                    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
                }
                // Falls through to the help check and the superclass call instead of returning.
                break;

            case R.id.action_info: {

                // The about page is built in dark colours when the system is in night mode.
                boolean isDarkTheme = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

                Element adsElement = new Element();
                adsElement.setIconDrawable(R.drawable.ic_telegram1);
                adsElement.setTitle(getString(R.string.about_app_tg));
                // Each contact element opens its link with ACTION_VIEW through whatever app
                // handles it.
                adsElement.setIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://t.me/example_developer")));

                Element gingerBread = new Element();
                gingerBread.setIconDrawable(R.drawable.ic_telegram1);
                gingerBread.setTitle(getString(R.string.about_app_tg_group));
                gingerBread.setIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://t.me/sample_channel")));

                AboutPage aboutPage = new AboutPage(ScrollingActivity.this, isDarkTheme)
                        .isRTL(false)
                        .setDescription(getString(R.string.about_app_description))
                        .setImage(R.drawable.ic_launcher)
                        .addGroup(getString(R.string.contact_us));

                String playStoreUrl = "https://play.google.com/store/apps/details?id=com.ixtefen.mymarks";
                String title = getString(R.string.about_play_store);
                Element playStore = new Element();

                playStore.setTitle(title);
                playStore.setIconDrawable(R.drawable.about_icon_google_play);
                playStore.setIconTint(R.color.about_play_store_color);

                Uri playStoreUri = Uri.parse(playStoreUrl);
                playStore.setIntent(new Intent(Intent.ACTION_VIEW, playStoreUri));

                String emailTitle = getString(R.string.about_contact_us);
                Element emailElement = new Element();
                emailElement.setTitle(emailTitle);
                emailElement.setIconDrawable(R.drawable.about_icon_email);
                emailElement.setIconTint(R.color.about_item_icon_color);

                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

                // ACTION_SENDTO with a bare "mailto:" address limits the choice to email apps; the
                // recipient comes from EXTRA_EMAIL.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});

                emailElement.setIntent(emailIntent);

                // The about page is shown inside a plain dialog rather than its own activity.
                View view = aboutPage.addItem(playStore).addItem(emailElement).addItem(adsElement).addItem(gingerBread).create();

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view)
                        .show();
            }
        }
        // Clears all four guide flags, then reruns the fab guide at once, since its flag is now
        // false.
        if (item.getItemId() == R.id.action_help) {
            mPreferences.edit()
                    .putBoolean("showcase_list_item_shown", false)
                    .putBoolean("showcase_fab_sequence_shown", false)
                    .putBoolean("showcase_marks_shown", false)
                    .putBoolean("showcase_mli_shown", false)
                    .apply();

            startFabShowcase();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        int mRoundingMode;
        int mRoundTo;
        // Uses mSubjects as loaded earlier: with subjects and no fab guide running, the list is
        // reloaded with its guide enabled; otherwise it is reloaded without one.
        if (mSubjects.size() > 0) {
            if (!isGuideShown) {
                Log.d("tagtag", "startListItemShowcase called!");
                loadSubjectList(true);
            }
        } else {
            loadSubjectList(false);
        }
        if (mSubjects.size() > 0) {

            // Stored values map to BigDecimal rounding modes; a missing key gives "Down" and any
            // unknown value also falls back to ROUND_DOWN.
            String rounding_mode = mSettings.getString(getString(R.string.rounding_mode_key), "Down");
            // "100", "10" and "1" mean two, one and zero decimal places; anything else gives two.
            String round_to_str = mSettings.getString(getString(R.string.round_to_key), "100");

            if (rounding_mode != null) {
                switch (rounding_mode) {
                    case "Down":
                        mRoundingMode = BigDecimal.ROUND_DOWN;
                        break;
                    case "Celling":
                        mRoundingMode = BigDecimal.ROUND_CEILING;
                        break;
                    case "Half up":
                        mRoundingMode = BigDecimal.ROUND_HALF_UP;
                        break;
                    case "Half down":
                        mRoundingMode = BigDecimal.ROUND_HALF_DOWN;
                        break;
                    default:
                        mRoundingMode = BigDecimal.ROUND_DOWN;
                        break;
                }
            } else {
                mRoundingMode = BigDecimal.ROUND_DOWN;
                Toast.makeText(this.getApplicationContext(), "!!!", Toast.LENGTH_SHORT).show();
            }

            if (round_to_str != null) {
                switch (round_to_str) {
                    case "100":
                        mRoundTo = 2;
                        break;
                    case "10":
                        mRoundTo = 1;
                        break;
                    case "1":
                        mRoundTo = 0;
                        break;
                    default:
                        mRoundTo = 2;
                }
            } else {
                mRoundTo = 2;
                Toast.makeText(this.getApplicationContext(), "!!!", Toast.LENGTH_SHORT).show();
            }
            for (int i = 0; i < mSubjects.size(); i++) {
                SchoolSubject subj = mSubjects.get(i);
                ArrayList<Integer> marks = subj.getMarks();
                String average_mark;
                // A subject without marks gets a zero string with the chosen number of decimals.
                if (marks.size() == 0) {
                    if (mRoundTo > 0) {
                        // "0." followed by mRoundTo zeros
                        average_mark = "0." + (int) Math.pow(10, mRoundTo);
                        average_mark = average_mark.replace("1", "");
                    } else average_mark = "0";
                } else {
                    int mSum = 0;
                    for (int j = 0; j < marks.size(); j++) {
                        mSum += marks.get(j);
                    }
                    // Both numbers are whole, so setScale only appends zeros. Example: marks 5, 4,
                    // 5 give sum 14, "14.0" becomes 14.00, and the count 3 becomes 3.00.
                    BigDecimal mark_by_one = new BigDecimal((mSum * 1.0) + "").setScale(mRoundTo, mRoundingMode);
                    BigDecimal mark_count = new BigDecimal(marks.size() * 1.0 + "").setScale(mRoundTo, mRoundingMode);
                    // The quotient keeps the dividend's scale: 14.00 / 3.00 is 4.66 with
                    // ROUND_DOWN and 4.67 with ROUND_HALF_UP.
                    average_mark = mark_by_one.divide(mark_count, mRoundingMode).toString();
                }
                subj.averageMark = average_mark;
                // Every subject is saved again on each resume, so the stored average follows the
                // current settings.
                subj.save();
            }
            Log.d("tagtag", "update average mark");
            boolean marksShown = mPreferences.getBoolean("showcase_mli_shown", false);
            // The list's guide is enabled only while its "showcase_mli_shown" flag is still false.
            loadSubjectList(!marksShown);

        }

        // The "australia" setting turns the whole screen upside down; the else branch resets
        // rotation so switching it off takes effect on the next resume.
        if (mSettings.getBoolean("australia", false)) {
            View scroll = findViewById(R.id.scrolling_activity);
            scroll.setRotation(180);
        } else {
            View scroll = findViewById(R.id.scrolling_activity);
            scroll.setRotation(0);
        }
        super.onResume();
    }

    public final void startFabShowcase() {
        // Show the fab sequence on initial run
        boolean showFabShowcase = mPreferences.getBoolean("showcase_fab_sequence_shown", false);

        // Runs only while the flag is false, which holds on first launch or after the help item
        // clears it.
        if (!showFabShowcase) {
            // Scroll to the top so the buttons are visible
            if (mSubjects.size() == 0) {
                emptyNSW.fullScroll(View.FOCUS_UP);
            } else {
                usualNSW.fullScroll(View.FOCUS_UP);
            }
            mAppBarLayout.setExpanded(true);
            // Set before the sequence starts, so an onResume during the guide does not reload the
            // list with its guide enabled.
            isGuideShown = true;
            final TapTargetSequence sequence = new TapTargetSequence(this)
                    .targets(
                            TapTarget.forView(findViewById(R.id.fab), getString(R.string.showcase_fab0_title), getString(R.string.showcase_fab0_description))
                                    .drawShadow(true)
                                    .outerCircleAlpha(0.925f)
                                    .transparentTarget(true)
                                    .outerCircleColor(R.color.showcaseOuterCircleColor)
                                    .titleTextColor(R.color.showcaseTextColor)
                                    .descriptionTextColor(R.color.showcaseTextColor),
                            TapTarget.forView(findViewById(R.id.fab1), getString(R.string.showcase_fab1_title), getString(R.string.showcase_fab1_description))
                                    .drawShadow(true)
                                    .transparentTarget(true)
                                    .outerCircleAlpha(0.925f)
                                    .outerCircleColor(R.color.showcaseOuterCircleColor)
                                    .titleTextColor(R.color.showcaseTextColor)
                                    .descriptionTextColor(R.color.showcaseTextColor)
                    )
                    .continueOnCancel(true)
                    .listener(new TapTargetSequence.Listener() {
                        // This listener will tell us when interesting(tm) events happen in regards
                        // to the sequence
                        @Override
                        public void onSequenceFinish() {
                            // After both buttons, a third, non-cancelable target on the first
                            // button is shown.
                            TapTarget target = TapTarget.forView(findViewById(R.id.fab), getString(R.string.showcase_fab_item_title), getString(R.string.showcase_fab_item_description))
                                    // All options below are optional
                                    .drawShadow(true)
                                    .outerCircleAlpha(0.925f)
                                    .transparentTarget(true)
                                    .targetCircleColor(R.color.showcaseOuterCircleColor)
                                    .titleTextColor(R.color.showcaseTextColor)
                                    .descriptionTextColor(R.color.showcaseTextColor)
                                    .cancelable(false);
                            TapTargetView.showFor(ScrollingActivity.this, target, new TapTargetView.Listener() {
                                @Override
                                public void onTargetClick(TapTargetView view) {
                                    super.onTargetClick(view);
                                    view.dismiss(false);
                                }
                            });
                            // The flag is stored only when the sequence finishes, so a guide that
                            // never finishes appears again on the next launch.
                            mPreferences.edit()
                                    .putBoolean("showcase_fab_sequence_shown", true)
                                    .apply();
                        }

                        @Override
                        public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                        }

                        @Override
                        public void onSequenceCanceled(TapTarget lastTarget) {
                        }
                    });

            // Set a delay so that if we have to scroll, we can
            Handler h = new Handler();
            // The sequence starts 250 ms later on the thread that created the Handler, here the
            // main thread.
            h.postDelayed(new Runnable() {

                @Override

                public void run() {
                    sequence.start();
                }
            }, 250);
        }
    }

}
