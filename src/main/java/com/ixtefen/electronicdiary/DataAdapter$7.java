package com.ixtefen.electronicdiary;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Posted after requestFocus so the keyboard is requested again after pending messages, once the
 * dialog window can take input.
 */
public class DataAdapter$7 implements Runnable {

    public final EditText input;
    public final View view;

    public DataAdapter$7(final DataAdapter adapter, final View view, final EditText input) {
        this.view = view;
        this.input = input;
    }

    @Override
    public void run() {
        ((InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.input, InputMethodManager.SHOW_IMPLICIT);
    }
}
