/*
 * Hosts the preference screen from root_preferences in a fragment and turns the whole layout
 * upside down while the "australia" preference is true. The rotation is applied once in onCreate
 * and again on every change to the default preferences, through a listener registered there and
 * unregistered in onDestroy. The action bar's up button finishes the activity.
 */
package com.ixtefen.electronicdiary;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.ixtefen.mymarks.R;

public class SettingsActivity extends AppCompatActivity {

    /**
     * The same instance must be passed to unregister in onDestroy, so it is stored here instead of
     * being created inline.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener australiaListener; // kept: listeners are held weakly

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // replace leaves a single settings fragment in the container even when onCreate runs again
        // after the activity is recreated.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, new SettingsFragment())
                .commit();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // enable the back button in the action bar
            actionBar.setHomeButtonEnabled(true);
        }
        setTitle(R.string.settings_activity_title);

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // This comes after setContentView because setAustralianMode looks up
        // R.id.settings_activity in that layout.
        setAustralianMode(sharedPreferences); // user will not have to restart app to switch to australia mode

        // The listener fires for every key, not only "australia"; recomputing sets the same
        // rotation again, which leaves the view unchanged.
        sharedPreferences.registerOnSharedPreferenceChangeListener(australiaListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                setAustralianMode(sharedPreferences);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .unregisterOnSharedPreferenceChangeListener(australiaListener);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
                setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // There is no break, so after finish the item still reaches the superclass
                // handler.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setAustralianMode(SharedPreferences sharedPreferences) {
        // A missing key counts as false: "australia" unset or false gives rotation 0, and true
        // gives 180 degrees.
        boolean notRotated = !sharedPreferences.getBoolean("australia", false);
        if(notRotated)
            findViewById(R.id.settings_activity).setRotation(0);
        else
            findViewById(R.id.settings_activity).setRotation(180);
    }
}
