/*
 * Queues completion listeners and drains them in order for a finished task. zzc marks a drain in
 * progress, so a concurrent call to zza(task) returns at once instead of delivering in parallel.
 */
package com.google.android.gms.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class zzq<TResult> {
    @GuardedBy("mLock")
    public Queue<zzr<TResult>> zzb;
    @GuardedBy("mLock")
    public boolean zzc;
    public final Object zza = new Object();

    public final void zza(zzr<TResult> completionListener) {
        synchronized (this.zza) {
            if (this.zzb == null) {
                this.zzb = new ArrayDeque<>();
            }
            this.zzb.add(completionListener);
        }
    }

    public final void zza(Task<TResult> task) {
        synchronized (this.zza) {
            // Nothing happens if no listener was ever added or a drain is already running.
            if (this.zzb == null || this.zzc) {
                return;
            }
            this.zzc = true;
        }
        // Each listener is polled under the lock but called outside it, so a listener may queue
        // others. Any listener added before the queue is found empty is delivered in the same
        // drain, and delivered listeners are removed.
        while (true) {
            zzr<TResult> completionListener;
            synchronized (this.zza) {
                completionListener = this.zzb.poll();
                if (completionListener == null) {
                    this.zzc = false;
                    return;
                }
            }
            completionListener.zza(task);
        }
    }
}
