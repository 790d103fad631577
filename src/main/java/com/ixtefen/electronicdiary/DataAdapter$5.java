package com.ixtefen.electronicdiary;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

/**
 * OK button. It uses the same rename path as Enter, and an empty name leaves the subject unchanged
 * with a toast shown.
 */
public class DataAdapter$5 implements DialogInterface.OnClickListener {
    public final DataAdapter adapter;

    public final EditText input;
    public final View view;
    public final SchoolSubject subject;

    public DataAdapter$5(final DataAdapter adapter, final EditText input, final View view, final SchoolSubject subject) {
        this.adapter = adapter;
        this.input = input;
        this.view = view;
        this.subject = subject;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        DataAdapter.renameSubject(this.adapter, this.input, this.view, this.subject);
    }
}
