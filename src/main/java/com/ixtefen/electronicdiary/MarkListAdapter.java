/*
 * Lists a subject's marks in a RecyclerView, one row per mark, each row showing the mark with the
 * comment and timestamp that the SchoolSubject holds at the same index. Long-pressing a row opens
 * a popup menu whose comment item shows an edit dialog. OK or the Enter key sends the text to
 * okClicked, which writes it into the subject, saves it and rebinds every row. Binding row 0 also
 * shows a one-time TapTargetView guide, remembered by the "showcase_mli_shown" flag in
 * "SHARED_PREFS". Plain taps on a row go to the optional ItemClickListener.
 */
package com.ixtefen.electronicdiary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public LayoutInflater mInflater;
    public List<Integer> mData;
    public SchoolSubject subject;
    public ItemClickListener mClickListener;
    /**
     * The comment dialog shown last; the Enter-key handler dismisses it through this field, so it
     * always refers to the most recently opened dialog.
     */
    public AlertDialog mCommentDialog;

    /**
     * Stores the given list and subject themselves, not copies, so later changes to them show up
     * in the rows once the adapter is notified.
     */
    public MarkListAdapter(Context context, List<Integer> data, SchoolSubject subject){
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.subject = subject;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; every row uses this
        // one layout and holder type.
        final View view = mInflater.inflate(R.layout.mark_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's three text views and turns taps on the whole row into ItemClickListener
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        public TextView mainTextView;
        public TextView commentTextView;
        public TextView dateTextView;

        public ViewHolder(View itemView){
            super(itemView);
            mainTextView = itemView.findViewById(R.id.mli_main_tv);
            commentTextView = itemView.findViewById(R.id.mli_comment_tv);
            dateTextView = itemView.findViewById(R.id.mli_date_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set; getAdapterPosition can be NO_POSITION
            // (-1) while the row's position is pending, and it is passed on unchanged.
            if(mClickListener != null) {
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder)holder;

        // Concatenation turns the Integer into text; passing a bare int to setText would be read
        // as a string resource id.
        viewHolder.mainTextView.setText("" + mData.get(position));
        // getMarkComments splits the stored comment string again on each call, and get(position)
        // throws if the comment list is shorter than the mark list.
        viewHolder.commentTextView.setText("" + subject.getMarkComments().get(position));

        // The stored time is epoch milliseconds, shown in the device's time zone as hours:minutes,
        // two spaces, then day.month and a four-digit year; the time list must also have an entry
        // for every position.
        String formattedDate = new SimpleDateFormat("HH:mm  dd.MM.yyyy").format(new Date(subject.getTimeList().get(position)));
        viewHolder.dateTextView.setText(formattedDate);

        // The listener is set again on every bind and captures this bind's position, which
        // okClicked later uses as the index to overwrite.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                // Vibration happens only when the "vibration" preference is true, and that
                // preference defaults to false.
                if(PreferenceManager.getDefaultSharedPreferences(view.getContext()).getBoolean("vibration", false)){
                    Vibrator v = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    // VibrationEffect exists from API 26; older devices use the millisecond
                    // overload, so both paths give a 125 ms pulse.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        v.vibrate(VibrationEffect.createOneShot(125, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(125);
                    }
                } // vibration
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                popupMenu.inflate(R.menu.mli_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.mli_menu_comment:
                                // The current comment is read before the dialog opens so that the
                                // field can be prefilled with it.
                                final String oldComment = "" + subject.getMarkComments().get(position);

                                AlertDialog.Builder builder;
                                // In night mode the dialog uses the dark style; otherwise it takes
                                // the default theme of the context.
                                if((view.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) // dark night theme
                                    builder = new AlertDialog.Builder(view.getContext(), R.style.DialogThemeDarkBlue);
                                else
                                    builder = new AlertDialog.Builder(view.getContext());

                                builder.setTitle(R.string.comment_dialog_title);
                                // Inflated without a parent because the dialog supplies the
                                // container through setView.
                                final View dialogView = mInflater.inflate(R.layout.comment_dialog, null);
                                builder.setView(dialogView);
                                final EditText input = dialogView.findViewById(R.id.comment_edit_text);

                                // Only the ACTION_DOWN of Enter counts, so one press confirms
                                // once; returning true keeps the newline out of the field, and the
                                // dialog is dismissed by hand because this path bypasses its
                                // buttons.
                                input.setOnKeyListener(new View.OnKeyListener() {
                                    @Override
                                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                                        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                                            okClicked(input, v, subject, position);
                                            mCommentDialog.dismiss();
                                            return true;
                                        }
                                        return false;
                                    }
                                }); // the enter key confirms the comment, as long as there are no other edit texts on the screen

                                // The OK button saves through okClicked, and the dialog closes
                                // itself afterwards even when okClicked refuses the text.
                                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        okClicked(input, view, subject, position);
                                    }
                                });
                                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                                // The dialog returned by show is stored here because the Enter
                                // handler dismisses it through mCommentDialog.
                                mCommentDialog = builder.show();
                                input.setText(oldComment);
                                input.requestFocus();
                                InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT); // keyboard

                                // A second keyboard request is posted to run after the field is
                                // laid out, in case the immediate request above comes too early to
                                // open the keyboard.
                                input.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                });

                                // true marks the comment item as handled; any other menu item
                                // returns false.
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popupMenu.show();
                // Returning true consumes the long press, so the row's normal click does not also
                // fire.
                return true;
            }
        });

        SharedPreferences sharedPref = viewHolder.itemView.getContext().getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
        // Only the first row hosts the guide; the check runs on every bind of position 0, and the
        // stored flag limits the guide to one showing.
        if(position == 0){
            Log.i("tagtag","startListItemShowcase called");

            final View startListItemShowcaseView = viewHolder.mainTextView;
            // Posted so that it runs after layout, when the view has a real width and on-screen
            // position; before layout both would be zero.
            startListItemShowcaseView.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("tagtag","trying to show guide");

                    final Context context = startListItemShowcaseView.getContext();
                    final SharedPreferences sharedPref = startListItemShowcaseView.getContext().getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);

                    // dpWidth only feeds the log line: for example, 720 px at density 2.0 gives
                    // 360.
                    float density = context.getResources().getDisplayMetrics().density;
                    float dpWidth = startListItemShowcaseView.getWidth() / density;
                    Log.i("tagtag", "dpWidth=" + (int) dpWidth);

                    Rect rect=new Rect();
                    // The row's visible area in screen coordinates becomes the guide's target
                    // bounds.
                    startListItemShowcaseView.getGlobalVisibleRect(rect);

                    if(!sharedPref.getBoolean("showcase_mli_shown", false)) {
                        // The flag is written before the guide is shown, so later binds of row 0
                        // skip it even if this showing is dismissed at once.
                        sharedPref.edit().putBoolean("showcase_mli_shown", true).apply();
                        Log.i("tagtag","showing guide");
                        // The view's context must be an Activity, which holds when the adapter was
                        // built with an Activity context; otherwise the cast throws. The null
                        // listener leaves the library's default handling of taps.
                        TapTargetView.showFor((Activity) context,
                                TapTarget.forBounds(rect,
                                        context.getString(R.string.showcase_mli_title),
                                        context.getString(R.string.showcase_mli_description))
                                        .transparentTarget(true)
                                        .tintTarget(false)
                                        .outerCircleAlpha(0.95f)
                                        .outerCircleColor(R.color.showcaseOuterCircleColor)
                                        .targetRadius(45)
                                        .cancelable(true)
                                        .drawShadow(true)
                                        .titleTextColor(R.color.showcaseTextColor)
                                        .descriptionTextColor(R.color.showcaseTextColor),
                                null);
                    }
                    else
                        Log.i("tagtag","guide has already been shown");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows mData alone, not the subject's comment or time lists.
        return mData.size();
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Called from both the OK button and the Enter key, with the position captured when the row
     * was bound.
     */
    public void okClicked(EditText input, View view, SchoolSubject subject, int position){
        String newComment = input.getText().toString();
        // An empty comment is stored as a single space.
        if(newComment.equals(""))
            newComment = " ";
        if(newComment.contains("|")) // we use | as a string separator in database
            Toast.makeText(view.getContext(), R.string.comment_dialog_symbol_not_allowed, Toast.LENGTH_LONG).show();
        else {
            // A text containing "|", such as "a|b", shows a toast and nothing is saved, so that
            // text is lost once the dialog closes. Otherwise getMarkComments returns a freshly
            // split list, so the edit only takes effect when setMarkComments rejoins it: ["good",
            // " "] with position 1 set to "late" is stored as "good|late", and save then persists
            // the record.
            ArrayList<String> tempComments = subject.getMarkComments();
            tempComments.set(position, newComment);
            subject.setMarkComments(tempComments);
            subject.save();

            // Rebinds every row, which redraws the new comment and attaches fresh long-click
            // listeners.
            MarkListAdapter.this.notifyDataSetChanged();
        }
    }
}
