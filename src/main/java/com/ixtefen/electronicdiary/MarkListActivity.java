/*
 * Lists the marks of one subject in a vertical RecyclerView with divider lines. The subject is
 * found through the "subject_id" extra, used as a 0-based index into SugarRecord.listAll, and its
 * marks and the subject itself go to MarkListAdapter, which reports row clicks back to this
 * activity. Clicks are accepted but ignored, and onResume applies the same 180-degree rotation
 * setting as the calculator screen.
 */
package com.ixtefen.electronicdiary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orm.SugarRecord;
import com.ixtefen.mymarks.R;

import java.util.ArrayList;
import java.util.List;

public class MarkListActivity extends AppCompatActivity implements
        MarkListAdapter.ItemClickListener{

    public SharedPreferences mSettings;

    @Override
    public void onCreate(Bundle savedState){
        super.onCreate(savedState);

        mSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        setContentView(R.layout.activity_mark_list);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // The caller passes an index that is already 0-based, so it is used as is; an index of 2
        // selects the third subject.
        int subjectId = (int) bundle.getLong("subject_id");

        List<SchoolSubject> subjects = SugarRecord.listAll(SchoolSubject.class);
        SchoolSubject subject = subjects.get(subjectId);

        ArrayList<Integer> marks = subject.getMarks();

        setTitle(subject.subjectName);

        RecyclerView recyclerView = findViewById(R.id.mark_list_recyclerview);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);

        MarkListAdapter adapter = new MarkListAdapter(this, marks, subject);

        // Registering this activity as the listener routes row taps to onItemClick.
        adapter.mClickListener = this;
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onResume(){

        super.onResume();

        // Re-applied on each resume so a change to the "australia" setting takes effect when
        // returning here.
        boolean useAustralianMode = mSettings.getBoolean("australia", false);

        if(useAustralianMode){
            findViewById(R.id.mark_list_activity).setRotation(180);
        }
        else{
            findViewById(R.id.mark_list_activity).setRotation(0);
        }
    }

    /**
     * Row taps arrive here and are ignored.
     */
    @Override
    public void onItemClick(View view, int position){
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
