package com.ixtefen.electronicdiary;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.ixtefen.mymarks.R;

/**
 * Handles the delete and rename items of a row's long-press menu. Any other item returns false so
 * default handling continues.
 */
public class DataAdapter$1$1 implements PopupMenu.OnMenuItemClickListener {
    public final DataAdapter$1 longClickListener;
    public final View view;
    
    public DataAdapter$1$1(final DataAdapter$1 longClickListener, final View view) {
        this.longClickListener = longClickListener;
        this.view = view;
    }
    
    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.list_item_menu_delete) {
            final DataAdapter adapter = longClickListener.adapter;
            final int position = longClickListener.position;
            final Context context = view.getContext();
            AlertDialog.Builder builder;
            // dark dialog theme when the night mode is on
            if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES)
                builder = new AlertDialog.Builder(context, R.style.DialogThemeDarkBlue);
            else
                builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.dialog_delete_subject_title);
            builder.setMessage(R.string.dialog_delete_subject_text);
            // Confirming deletes the subject at the position captured when the menu opened.
            builder.setPositiveButton(R.string.yes, new DataAdapter$2(adapter, position));
            builder.setNegativeButton(R.string.no, new DataAdapter$3(adapter));
            builder.show();
            return true;
        }
        if (menuItem.getItemId() == R.id.list_item_menu_rename) {
            final DataAdapter adapter = longClickListener.adapter;
            final int position = longClickListener.position;
            final Context context = view.getContext();
            AlertDialog.Builder builder;
            // dark dialog theme when the night mode is on
            if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES)
                builder = new AlertDialog.Builder(context, R.style.DialogThemeDarkBlue);
            else
                builder = new AlertDialog.Builder(context);
            // The subject is fetched once, before the dialog opens. Enter and OK both rename this
            // same object.
            final SchoolSubject subject = adapter.subjects.get(position);
            builder.setTitle(R.string.rename_subject_dialog_title);
            View dialogView = adapter.inflater.inflate(R.layout.rename_dialog_input, null);
            builder.setView(dialogView);
            final EditText input = dialogView.findViewById(R.id.rename_subject_edit_text);
            final DataAdapter$4 enterListener = new DataAdapter$4(adapter, input, subject);
            input.setOnKeyListener(enterListener);
            builder.setPositiveButton(android.R.string.ok, new DataAdapter$5(adapter, input, view, subject));
            builder.setNegativeButton(android.R.string.cancel, new DataAdapter$6(adapter));
            enterListener.dialog = builder.show();
            // The text is filled after show(), then the field is focused so the keyboard request
            // targets it.
            input.setText(subject.subjectName);
            input.requestFocus();
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            // The keyboard request is repeated after pending messages run, once the dialog window
            // is up, in case the immediate request had no effect.
            input.post(new DataAdapter$7(adapter, view, input));
            return true;
        }
        return false;
    }
}
