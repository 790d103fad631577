/*
 * Forwards a task's cancellation to an OnCanceledListener on the given executor. Nothing is
 * scheduled unless the task is canceled and zzc is non-null under lock zzb.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class zzh<TResult> implements zzr<TResult> {
    public final Object zzb = new Object();
    public final Executor zza;
    @GuardedBy("mLock")
    public OnCanceledListener zzc;

    public zzh(Executor executor, OnCanceledListener onCanceledListener) {
        this.zza = executor;
        this.zzc = onCanceledListener;
    }

    @Override
    public final void zza(Task<TResult> task) {
        if (task.isCanceled()) {
            synchronized (this.zzb) {
                if (this.zzc == null) {
                    return;
                }
            }
            // zzg takes zzb again before calling the listener, so a listener cleared after this
            // check is not called.
            this.zza.execute(new zzg(this));
        }
    }
}
