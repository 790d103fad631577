package com.ixtefen.electronicdiary;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.PopupMenu;

import androidx.preference.PreferenceManager;

import com.ixtefen.mymarks.R;

public class DataAdapter$1 implements View.OnLongClickListener {
    public final DataAdapter adapter;
    public final int position;

    public DataAdapter$1(final DataAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(final View view) {
        // Vibration happens only when the "vibration" preference is true. It is off when unset.
        if (PreferenceManager.getDefaultSharedPreferences(view.getContext()).getBoolean("vibration", false)) {
            final Vibrator vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                // VibrationEffect exists from API 26. -1 is the default amplitude, and both
                // branches vibrate for 125 ms.
                vibrator.vibrate(VibrationEffect.createOneShot(125L, -1));
            } else {
                vibrator.vibrate(125L);
            }
        }
        final PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.inflate(R.menu.list_item_menu);
        popupMenu.setOnMenuItemClickListener(new DataAdapter$1$1(this, view));
        popupMenu.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
