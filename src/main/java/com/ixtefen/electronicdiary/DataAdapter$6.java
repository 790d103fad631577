package com.ixtefen.electronicdiary;

import android.content.DialogInterface;

public class DataAdapter$6 implements DialogInterface.OnClickListener {
    public DataAdapter$6(final DataAdapter dataAdapter) {
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // cancel() also notifies any cancel listener before dismissing.
        dialogInterface.cancel();
    }
}
