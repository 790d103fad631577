package com.ixtefen.electronicdiary;

import android.content.DialogInterface;

/**
 * Nothing to do here. An AlertDialog button dismisses the dialog on its own.
 */
public class DataAdapter$3 implements DialogInterface.OnClickListener {
    public DataAdapter$3(final DataAdapter dataAdapter) {
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // User cancelled the dialog
    }
}
