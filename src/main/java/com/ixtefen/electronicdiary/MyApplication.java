/*
 * Sets up the Sugar ORM context when the process starts so SugarRecord classes can persist, and
 * shuts it down on terminate.
 */
package com.ixtefen.electronicdiary;

import android.app.Application;

import com.orm.SugarContext;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SugarContext.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }
}
