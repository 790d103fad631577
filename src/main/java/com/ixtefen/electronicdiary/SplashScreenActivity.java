/*
 * Routes each launch by reading the "intro_finished" flag from "SHARED_PREFS", opening
 * ScrollingActivity when it is true and IntroActivity otherwise.
 */
package com.ixtefen.electronicdiary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class SplashScreenActivity extends AppCompatActivity {

    static {
        // allow vector drawables to be loaded from resources on older devices
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPref = getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
        boolean introFinished = sharedPref.getBoolean("intro_finished", false);
        // A flag that was never written reads as false, so the first launch goes to the intro.
        if(introFinished)
            startActivity(new Intent(this, ScrollingActivity.class));
        else
            startActivity(new Intent(this, IntroActivity.class));

        // Finishing removes this screen, so Back from the next activity does not return here.
        finish();
    }
}
