package com.ixtefen.electronicdiary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.mymarks.R;

import java.util.List;

/**
 * Binds subjects to rows. usualNSW and emptyNSW are the views the delete handler switches between
 * when the list becomes empty or not.
 */
public class DataAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<SchoolSubject> subjects;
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
        // Only an empty name is rejected. Whitespace-only names pass and are saved.
        if (input.getText().toString().length() < 1)
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.toast_too_short_name),
                    Toast.LENGTH_SHORT).show();
        else {
            subject.subjectName = input.getText().toString();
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
        viewHolder.subjectTV.setText(subject.subjectName + " - " + subject.averageMark);

        // The listener keeps the position from bind time. A stale value is avoided only because
        // later rows are rebound after a removal.
        viewHolder.itemView.setOnLongClickListener(new DataAdapter$1(this, position));

        Log.d("tagtag", position + "  " + subject.subjectName + "  " + subject.getMarks().toString());

        Log.d("tagtag", "showguide  " + showGuide);

        // The guide targets only the first row. DataAdapter$8 also checks a stored flag, so it
        // appears at most once.
        if(position == 0 && showGuide) {
            viewHolder.hiddenTV.setText(viewHolder.subjectTV.getText());
            startListItemShowcase(viewHolder.hiddenTV);

            Log.d("tagtag", "!!!!!!!!!!!!!!!!!!!!!!!!!");
        }
    }

    private void startListItemShowcase(View v) {
        Log.i("tagtag", "startListItemShowcase called");
        // Posted so the view has been laid out and has real width and screen bounds when measured.
        v.post(new DataAdapter$8(this, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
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
            // The id sent is the row position plus one. The third row (position 2) sends id 3.
            long id = getAdapterPosition() + 1;
            Intent intent = new Intent(view.getContext(), MarkCalculatorActivity.class);
            intent.putExtra("id", id);
            ((Activity)view.getContext()).startActivityForResult(intent,555);
        }
    }
}
