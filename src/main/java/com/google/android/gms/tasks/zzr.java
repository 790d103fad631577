/*
 * Callback contract for the listeners zzq queues; zza receives the completed task.
 */
package com.google.android.gms.tasks;

public interface zzr<TResult> {
    void zza(Task<TResult> task);
}
