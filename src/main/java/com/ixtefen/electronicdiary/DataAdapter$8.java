package com.ixtefen.electronicdiary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.ixtefen.mymarks.R;

public class DataAdapter$8 implements Runnable {

    public final View v;

    public DataAdapter$8(final DataAdapter adapter, final View view) {
        this.v = view;
    }

    @Override
    public void run() {
        Log.i("tagtag", "trying to show guide");
        final Context context = this.v.getContext();
        final SharedPreferences sharedPreferences = this.v.getContext()
                .getSharedPreferences("SHARED_PREFS", 0);
        final float density = context.getResources().getDisplayMetrics().density;
        // Converts width to dp, for example 720 px at density 2.0 is 360 dp. The value is only
        // logged.
        final float dpWidth = this.v.getWidth() / density;
        Log.i("tagtag", "dpWidth=" + (int) dpWidth);
        final Rect rect = new Rect();
        // Screen coordinates of the visible part of the row, which become the tap target bounds.
        this.v.getGlobalVisibleRect(rect);
        if (!sharedPreferences.getBoolean("showcase_list_item_shown", false)) {
            // The flag is stored before showing, so the guide never appears again even if this row
            // is bound or posted again.
            sharedPreferences.edit().putBoolean("showcase_list_item_shown", true).apply();
            Log.i("tagtag", "showing guide");
            // Requires the view's context to be an Activity, or the cast throws.
            TapTargetView.showFor((Activity) context,
                    TapTarget.forBounds(rect, context.getString(R.string.showcase_list_item_title),
                            context.getString(R.string.showcase_list_item_description))
                            .transparentTarget(true).tintTarget(false).outerCircleAlpha(0.91f)
                            .outerCircleColor(R.color.showcaseOuterCircleColor).targetRadius(55)
                            .cancelable(true).drawShadow(true)
                            .titleTextColor(R.color.showcaseTextColor)
                            .descriptionTextColor(R.color.showcaseTextColor),
                    null);
        } else {
            Log.i("tagtag", "guide has already been shown");
        }
    }
}
