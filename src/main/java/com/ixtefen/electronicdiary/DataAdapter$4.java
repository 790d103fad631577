package com.ixtefen.electronicdiary;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public class DataAdapter$4 implements View.OnKeyListener {
    public final DataAdapter adapter;
    public final EditText input;
    public final SchoolSubject subject;
    public AlertDialog dialog;

    public DataAdapter$4(final DataAdapter adapter, final EditText input, final SchoolSubject subject) {
        this.adapter = adapter;
        this.input = input;
        this.subject = subject;
    }

    @Override
    public boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
        // Enter key pressed
        if (keyEvent.getAction() == 0 && n == 66) {
            DataAdapter.renameSubject(this.adapter, this.input, view, this.subject);
            this.dialog.dismiss();
            return true;
        }
        return false;
    }
}
