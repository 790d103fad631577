package com.ixtefen.electronicdiary;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.orm.SugarRecord;

public class DataAdapter$2 implements DialogInterface.OnClickListener {
    public final DataAdapter adapter;
    public final int position;
    
    public DataAdapter$2(final DataAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final DataAdapter adapter = this.adapter;
        final Long id = adapter.subjects.get(this.position).getId();
        // A subject never saved has a null or non-positive id. It is only removed from the list
        // and nothing is deleted from the database.
        if (id != null && id > 0L) {
            Log.i("Sugar", "SchoolSubject deleted : " + id);
            SugarRecord.deleteAll(SchoolSubject.class, "Id=?", id.toString());
        }
        else {
            Log.i("Sugar", "Cannot delete object: SchoolSubject - object has not been saved");
        }
        adapter.subjects.remove(this.position);
        adapter.notifyItemRemoved(this.position);
        // Later rows rebind, so their long-click listeners pick up their shifted positions.
        adapter.notifyItemRangeChanged(this.position, adapter.getItemCount());
        // Shows the empty-state view exactly when the last subject has been removed.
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
