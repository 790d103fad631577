/*
 * Forwards a successful task to an OnSuccessListener on the given executor. A failed or canceled
 * task is ignored, and so is a success when zzc is null under lock zzb.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class zzm<TResult> implements zzr<TResult> {
    public final Object zzb = new Object();
    public final Executor zza;
    @GuardedBy("mLock")
    public OnSuccessListener<? super TResult> zzc;

    public zzm(Executor executor, OnSuccessListener<? super TResult> onSuccessListener) {
        this.zza = executor;
        this.zzc = onSuccessListener;
    }

    @Override
    public final void zza(Task<TResult> task) {
        if (task.isSuccessful()) {
            synchronized (this.zzb) {
                if (this.zzc == null) {
                    return;
                }
            }
            // zze receives this object and the task, and runs on the executor rather than the
            // completing thread.
            this.zza.execute(new zze(this, task));
        }
    }
}
