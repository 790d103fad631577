/*
 * Binds a list of SchoolSubject records to RecyclerView rows and handles each row's actions. A tap
 * opens MarkCalculatorActivity with an id derived from the row. A long press, with optional
 * vibration, opens a menu whose delete and rename choices each open a dialog, and the static
 * listener classes carry the adapter, position, input field and subject between those steps.
 * Delete removes the record through SugarRecord and from the shared list, then swaps the normal
 * and empty views. Rename saves the new name and rebinds all rows. On the first row a one-time
 * guide can be shown.
 */
package com.ixtefen.electronicdiary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.ixtefen.mymarks.R;
import com.orm.SugarRecord;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter {

    /**
     * Built from the constructor's context and also used to inflate the rename dialog's layout.
     */
    public LayoutInflater inflater;
    /**
     * This is the list object passed in, not a copy, so removals on delete also shrink the
     * caller's list; every position the listeners hold indexes into it.
     */
    public List<SchoolSubject> subjects;
    /**
     * Only the delete path toggles these: usualNSW is visible while rows remain, and emptyNSW once
     * the list is empty.
     */
    public View usualNSW, emptyNSW;
    public boolean showGuide;

    public DataAdapter(Context context, List<SchoolSubject> subjects, View usualNSW, View emptyNSW, boolean showGuide) {
        this.subjects = subjects;
        this.inflater = LayoutInflater.from(context);
        this.usualNSW = usualNSW;
        this.emptyNSW = emptyNSW;
        this.showGuide = showGuide;
    }

    // Applies the entered name to the subject, or shows a toast when the name is empty
    public static void renameSubject(DataAdapter adapter, EditText input, View view, SchoolSubject subject) {
        // Only an empty string is rejected. The text is not trimmed, so a name of three spaces
        // (length 3) is saved as it stands.
        if (input.getText().toString().length() < 1)
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.toast_too_short_name),
                    Toast.LENGTH_SHORT).show();
        else {
            subject.subjectName = input.getText().toString();
            // Saves the subject, then notifyDataSetChanged rebinds every row so the row text shows
            // the new name.
            subject.save();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SchoolSubject subject = subjects.get(position);
        // Row text is the name, a spaced hyphen, then averageMark's string form: name Math with
        // averageMark 4.5 gives "Math - 4.5".
        viewHolder.subjectTV.setText(subject.subjectName + " - " + subject.averageMark);

        // The listener captures the position at bind time. After a delete, notifyItemRangeChanged
        // rebinds the shifted rows so their listeners get their new positions.
        viewHolder.itemView.setOnLongClickListener(new SubjectLongClickListener(this, position));

        Log.d("tagtag", position + "  " + subject.subjectName + "  " + subject.getMarks().toString());

        Log.d("tagtag", "showguide  " + showGuide);

        // The guide targets only the first row. ListItemShowcase also checks a stored flag, so it
        // appears at most once.
        if(position == 0 && showGuide) {
            // Copies the row text into hiddenTV, the view whose on-screen bounds become the
            // guide's target.
            viewHolder.hiddenTV.setText(viewHolder.subjectTV.getText());
            startListItemShowcase(viewHolder.hiddenTV);

            Log.d("tagtag", "!!!!!!!!!!!!!!!!!!!!!!!!!");
        }
    }

    private void startListItemShowcase(View v) {
        Log.i("tagtag", "startListItemShowcase called");
        // Posting runs the guide on a later pass of the UI queue, after this bind returns, when
        // the view's size and screen bounds can be read.
        v.post(new ListItemShowcase(v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the row's layout params resolve against it.
        View view = inflater.inflate(R.layout.list_item,viewGroup,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final TextView subjectTV;
        public final TextView hiddenTV;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            subjectTV = itemView.findViewById(R.id.list_item_subject_name);
            hiddenTV = itemView.findViewById(R.id.hidden_tv);
        }

        @Override
        public void onClick(View view) {
            // The id sent is the adapter position plus one, so the row at position 2 sends id 3.
            long id = getAdapterPosition() + 1;
            // The cast below needs the row's context to be an Activity, or it throws. 555 is the
            // request code the result returns with.
            Intent intent = new Intent(view.getContext(), MarkCalculatorActivity.class);
            intent.putExtra("id", id);
            ((Activity)view.getContext()).startActivityForResult(intent,555);
        }
    }

    public static class SubjectLongClickListener implements View.OnLongClickListener {
        public final DataAdapter adapter;
        public final int position;

        public SubjectLongClickListener(final DataAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public boolean onLongClick(final View view) {
            // Vibration is opt-in: the vibration key is read from the default preferences with
            // false as the fallback, so an unset value means no vibration.
            if (PreferenceManager.getDefaultSharedPreferences(view.getContext()).getBoolean("vibration", false)) {
                final Vibrator vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // VibrationEffect exists from API 26. Both branches vibrate for 125 ms.
                    vibrator.vibrate(VibrationEffect.createOneShot(125L, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(125L);
                }
            }
            final PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
            popupMenu.inflate(R.menu.list_item_menu);
            // The menu listener keeps this listener to reach the adapter and position, and the
            // anchor view for a context.
            popupMenu.setOnMenuItemClickListener(new SubjectMenuListener(this, view));
            popupMenu.show();
            // Returning true consumes the long press, so the row's tap handler does not also open
            // the calculator.
            return true;
        }
    }

    public static class SubjectMenuListener implements PopupMenu.OnMenuItemClickListener {
        public final SubjectLongClickListener longClickListener;
        public final View view;

        public SubjectMenuListener(final SubjectLongClickListener longClickListener, final View view) {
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
                // Nothing is deleted until the positive button runs DeleteConfirmListener with the
                // position captured at long-press time.
                builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(adapter, position));
                builder.setNegativeButton(R.string.no, new DeleteCancelListener());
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
                // The subject object is fetched now, so both rename paths update this object
                // whatever happens to the list while the dialog is open.
                final SchoolSubject subject = adapter.subjects.get(position);
                builder.setTitle(R.string.rename_subject_dialog_title);
                View dialogView = adapter.inflater.inflate(R.layout.rename_dialog_input, null);
                builder.setView(dialogView);
                final EditText input = dialogView.findViewById(R.id.rename_subject_edit_text);
                // Enter in the field and the OK button both go through renameSubject, so both
                // paths share its empty-name check.
                final RenameEnterListener enterListener = new RenameEnterListener(adapter, input, subject);
                input.setOnKeyListener(enterListener);
                builder.setPositiveButton(android.R.string.ok, new RenameOkListener(adapter, input, view, subject));
                builder.setNegativeButton(android.R.string.cancel, new RenameCancelListener());
                // show() returns the dialog, which is stored on the key listener so Enter can
                // dismiss it. Until this line that field is null.
                enterListener.dialog = builder.show();
                // Prefills the current name, so pressing OK without edits saves the same name
                // again.
                input.setText(subject.subjectName);
                input.requestFocus();
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                // Asks for the keyboard again from the field's queue, after pending UI work such
                // as attaching the dialog window has run, because the immediate request above can
                // arrive too early to take effect.
                input.post(new KeyboardRequest(view, input));
                return true;
            }
            return false;
        }
    }

    public static class DeleteConfirmListener implements DialogInterface.OnClickListener {
        public final DataAdapter adapter;
        public final int position;

        public DeleteConfirmListener(final DataAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(final DialogInterface dialogInterface, final int which) {
            // Looks up the entry by the captured position. A null or non-positive id means the
            // record was never saved, so only the in-memory list changes.
            final Long id = adapter.subjects.get(this.position).getId();
            if (id != null && id > 0L) {
                Log.i("Sugar", "SchoolSubject deleted : " + id);
                // Deletes by a query on the Id column, with the id as its only argument.
                SugarRecord.deleteAll(SchoolSubject.class, "Id=?", id.toString());
            }
            else {
                Log.i("Sugar", "Cannot delete object: SchoolSubject - object has not been saved");
            }
            // The entry leaves the list whether or not a database row was deleted.
            adapter.subjects.remove(this.position);
            adapter.notifyItemRemoved(this.position);
            // Rebinds rows from the removed position onward. Removing position 1 of 4 leaves 3
            // items, and the former rows 2 and 3 are rebound as 1 and 2 with updated listener
            // positions.
            adapter.notifyItemRangeChanged(this.position, adapter.getItemCount());
            if (adapter.getItemCount() == 0) {
                adapter.usualNSW.setVisibility(View.GONE);
                adapter.emptyNSW.setVisibility(View.VISIBLE);
            }
            else {
                adapter.usualNSW.setVisibility(View.VISIBLE);
                adapter.emptyNSW.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs no code, because an AlertDialog dismisses itself after any button press.
     */
    public static class DeleteCancelListener implements DialogInterface.OnClickListener {
        public DeleteCancelListener() {
        }

        @Override
        public void onClick(final DialogInterface dialogInterface, final int which) {
            // User cancelled the dialog
        }
    }

    public static class RenameEnterListener implements View.OnKeyListener {
        public final DataAdapter adapter;
        public final EditText input;
        public final SchoolSubject subject;
        /**
         * Assigned after construction from builder.show(). onKey dereferences it, and key events
         * reach the field only after the dialog is showing.
         */
        public AlertDialog dialog;

        public RenameEnterListener(final DataAdapter adapter, final EditText input, final SchoolSubject subject) {
            this.adapter = adapter;
            this.input = input;
            this.subject = subject;
        }

        /**
         * Acts only on Enter's ACTION_DOWN, so one press renames once rather than on both down and
         * up. Returning true keeps Enter from reaching the field.
         */
        @Override
        public boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
            // Enter key pressed
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                DataAdapter.renameSubject(this.adapter, this.input, view, this.subject);
                // Dismisses even when renameSubject rejected an empty name and showed its toast,
                // so in that case the dialog closes with no change.
                this.dialog.dismiss();
                return true;
            }
            return false;
        }
    }

    public static class RenameOkListener implements DialogInterface.OnClickListener {
        public final DataAdapter adapter;

        public final EditText input;
        public final View view;
        public final SchoolSubject subject;

        public RenameOkListener(final DataAdapter adapter, final EditText input, final View view, final SchoolSubject subject) {
            this.adapter = adapter;
            this.input = input;
            this.view = view;
            this.subject = subject;
        }

        @Override
        public void onClick(final DialogInterface dialogInterface, final int which) {
            // Reads the field at click time, so the current text is used rather than the prefilled
            // name.
            DataAdapter.renameSubject(this.adapter, this.input, this.view, this.subject);
        }
    }

    public static class RenameCancelListener implements DialogInterface.OnClickListener {
        public RenameCancelListener() {
        }

        @Override
        public void onClick(final DialogInterface dialogInterface, final int which) {
            // cancel() closes the dialog through its cancel path, so any cancel listener on it
            // runs; the subject is left unchanged.
            dialogInterface.cancel();
        }
    }

    public static class KeyboardRequest implements Runnable {

        public final EditText input;
        public final View view;

        public KeyboardRequest(final View view, final EditText input) {
            this.view = view;
            this.input = input;
        }

        @Override
        public void run() {
            ((InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(this.input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static class ListItemShowcase implements Runnable {

        public final View v;

        public ListItemShowcase(final View view) {
            this.v = view;
        }

        @Override
        public void run() {
            Log.i("tagtag", "trying to show guide");
            final Context context = this.v.getContext();
            // This flag lives in the SHARED_PREFS file, separate from the default preferences read
            // for vibration.
            final SharedPreferences sharedPreferences = this.v.getContext()
                    .getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
            final float density = context.getResources().getDisplayMetrics().density;
            // Converts pixels to dp, used only for the log: a 720-pixel-wide view at density 2.0
            // gives 360 dp.
            final float dpWidth = this.v.getWidth() / density;
            Log.i("tagtag", "dpWidth=" + (int) dpWidth);
            final Rect rect = new Rect();
            // The view's visible screen rectangle becomes the TapTarget bounds, so the highlight
            // sits over the first row's hidden text.
            this.v.getGlobalVisibleRect(rect);
            if (!sharedPreferences.getBoolean("showcase_list_item_shown", false)) {
                // The flag is written before the guide shows. apply() updates the in-memory value
                // at once, so a rebind of row 0 while the guide is up finds the flag set and
                // skips.
                sharedPreferences.edit().putBoolean("showcase_list_item_shown", true).apply();
                Log.i("tagtag", "showing guide");
                // Casts the context to Activity because TapTargetView draws over an activity. The
                // null argument means no listener receives the guide's events.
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
}
