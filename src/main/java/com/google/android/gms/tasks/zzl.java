/*
 * Forwards a task's failure to an OnFailureListener on the given executor. Only a task that is
 * neither successful nor canceled counts, so a cancellation never reaches this listener.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class zzl<TResult> implements zzr<TResult> {
    public final Object zzb = new Object();
    public final Executor zza;
    @GuardedBy("mLock")
    public OnFailureListener zzc;

    public zzl(Executor executor, OnFailureListener onFailureListener) {
        this.zza = executor;
        this.zzc = onFailureListener;
    }

    @Override
    public final void zza(Task<TResult> task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized (this.zzb) {
                if (this.zzc == null) {
                    return;
                }
            }
            // The null check under zzb only decides whether to schedule; zzk receives this object
            // and the task.
            this.zza.execute(new zzk(this, task));
        }
    }
}
