/*
 * Runs the follow-up work for a completed Task and forwards the outcome to a completion source
 * (zzu). When a task finishes, zza(Task) posts a Runnable onto the stored executor instead of
 * running inline: variant 0 gets a zze, which calls the Continuation in zzb and completes zzc with
 * its result, and the other variants get a zzf. Listener callbacks give the same cancel, failure
 * or success outcome to zzc in every variant. The fields are final and set only by the
 * constructors.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class zzc<TResult, TContinuationResult> implements zzr<TResult>, OnCanceledListener, OnFailureListener, OnSuccessListener {
    // Selects which of the merged listener variants this instance acts as.
    public final int $r8$classId;
    public final Executor zza;
    public final Object zzb;
    public final zzu<TContinuationResult> zzc;

    /**
     * Variant 0 is the plain-continuation path handled by zze; variant 1 goes through zzf. Both
     * branches store the same three fields.
     */
    public zzc(Executor executor, Continuation continuation, zzu completionSource, int classId) {
        this.$r8$classId = classId;
        if (classId != 1) {
            this.zza = executor;
            this.zzb = continuation;
            this.zzc = completionSource;
            return;
        }
        this.zza = executor;
        this.zzb = continuation;
        this.zzc = completionSource;
    }

    /**
     * Always variant 2, so zza(Task) reaches its default branch and builds zzf with the extra null
     * argument.
     */
    public zzc(Executor executor, SuccessContinuation continuation, zzu completionSource) {
        this.$r8$classId = 2;
        this.zza = executor;
        this.zzb = continuation;
        this.zzc = completionSource;
    }

    /**
     * The no-argument zza on the completion source is the same call zze makes when the antecedent
     * task was canceled.
     */
    @Override
    public void onCanceled() {
        switch (this.$r8$classId) {
            case 1:
                this.zzc.zza();
                return;
            default:
                this.zzc.zza();
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.$r8$classId) {
            case 1:
                this.zzc.zza(e);
                return;
            default:
                this.zzc.zza(e);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.$r8$classId) {
            case 1:
                this.zzc.zza((TContinuationResult) obj);
                return;
            default:
                this.zzc.zza((TContinuationResult) obj);
                return;
        }
    }

    /**
     * Each variant hands work to the executor, so the continuation never runs on the thread that
     * completed the task.
     */
    @Override
    public final void zza(Task task) {
        switch (this.$r8$classId) {
            case 0:
                this.zza.execute(new zze(this, task));
                return;
            case 1:
                this.zza.execute(new zzf(this, task));
                return;
            default:
                this.zza.execute(new zzf(this, task, null));
                return;
        }
    }
}
