/*
 * Wraps one of fifteen kinds of target object as a Runnable. Each constructor stores its argument
 * in zza and fixes $r8$classId, and run() switches on that id, casting zza back to the type that
 * constructor took. The actions share no state with each other; each touches only fields of its
 * own target or static fields of that target's class. Ids 0 to 13 are listed cases, and id 14
 * (FirebaseInstallations) goes to the default branch; ids 9 and 14 delegate to the two private
 * helpers.
 */
package com.google.android.gms.tasks;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentStore;
import androidx.preference.R$style;

import com.google.android.gms.internal.ads.zzabp;
import com.google.android.gms.internal.ads.zzb;
import com.google.android.gms.internal.ads.zzdje;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.ads.zzdlh;
import com.google.android.gms.internal.ads.zzdom;
import com.google.android.gms.internal.ads.zzds;
import com.google.android.gms.internal.ads.zzdw;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzfc;
import com.google.android.gms.internal.ads.zzfj;
import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzms;
import com.google.android.gms.internal.ads.zznr;
import com.google.android.gms.internal.ads.zzns;
import com.google.android.gms.internal.ads.zznu;
import com.google.android.gms.internal.ads.zzpi;
import com.google.android.gms.internal.ads.zzsz;
import com.google.android.gms.internal.ads.zztz;
import com.google.android.gms.measurement.internal.zzhb;
import com.google.android.gms.measurement.internal.zzii;
import com.google.android.gms.measurement.internal.zzir;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzo;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.AutoValue_PersistedInstallationEntry;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class zzg implements Runnable {
    // Selects which of the merged actions run() performs on zza.
    public final int $r8$classId;
    /**
     * The target object; run() casts it without a check, so it must be of the type its constructor
     * took for the current id, or the cast throws ClassCastException.
     */
    public final Object zza;

    /**
     * Id 14 has no case label in run(), so this target is handled by the default branch.
     */
    public zzg(FirebaseInstallations firebaseInstallations) {
        this.$r8$classId = 14;
        this.zza = firebaseInstallations;
    }

    public zzg(zzh canceledListener) {
        this.$r8$classId = 0;
        this.zza = canceledListener;
    }

    public zzg(zzdje adLoader) {
        this.$r8$classId = 1;
        this.zza = adLoader;
    }

    public zzg(zzdkx adLoader) {
        this.$r8$classId = 2;
        this.zza = adLoader;
    }

    public zzg(zzdlh adLoader) {
        this.$r8$classId = 3;
        this.zza = adLoader;
    }

    public zzg(zzds worker) {
        this.$r8$classId = 4;
        this.zza = worker;
    }

    public zzg(zzdw adShieldLoader) {
        this.$r8$classId = 5;
        this.zza = adShieldLoader;
    }

    public zzg(MotionEvent motionEvent) {
        this.$r8$classId = 6;
        this.zza = motionEvent;
    }

    public zzg(zzfc contextHolder) {
        this.$r8$classId = 7;
        this.zza = contextHolder;
    }

    public zzg(zzfj delegate) {
        this.$r8$classId = 8;
        this.zza = delegate;
    }

    public zzg(zzms mediaPeriod) {
        this.$r8$classId = 9;
        this.zza = mediaPeriod;
    }

    public zzg(zzsz scheduledTask) {
        this.$r8$classId = 10;
        this.zza = scheduledTask;
    }

    public zzg(zzhb campaignTask) {
        this.$r8$classId = 11;
        this.zza = campaignTask;
    }

    public zzg(zzii holder) {
        this.$r8$classId = 12;
        this.zza = holder;
    }

    public zzg(zzjl connectionTask) {
        this.$r8$classId = 13;
        this.zza = connectionTask;
    }

    /**
     * Completes preparation of the media period. It returns without changes if zzafw or zzags is
     * already set, if zzbdz is null, if zzbea is false, or if any track in zzbdx has no format
     * yet, so a later call can try again.
     */
    private final void run$com$google$android$gms$internal$ads$zzmr() {
        int size;
        int i;
        String formatType;
        zzms mediaPeriod = (zzms) this.zza;
        if (!mediaPeriod.zzafw && !mediaPeriod.zzags && mediaPeriod.zzbdz != null && mediaPeriod.zzbea) {
            size = mediaPeriod.zzbdx.size();
            for (i = 0; i < size; i++) {
                // One missing format aborts the pass before any field is written, so the arrays
                // are never left half filled.
                if (mediaPeriod.zzbdx.valueAt(i).zzif() == null) {
                    return;
                }
            }
            zzpi condition = mediaPeriod.zzbdu;
            // Clears isOpen while holding zzbdu's own monitor.
            synchronized (condition) {
                condition.isOpen = false;
            }
            // All three arrays use the track count, so index i names the same track in
            // trackGroups, zzbeg and zzbef.
            zznr[] trackGroups = new zznr[size];
            mediaPeriod.zzbeg = new boolean[size];
            mediaPeriod.zzbef = new boolean[size];
            mediaPeriod.zzaip = mediaPeriod.zzbdz.getDurationUs();
            for (i = 0; i < size; i++) {
                zzht trackFormat = mediaPeriod.zzbdx.valueAt(i).zzif();
                trackGroups[i] = new zznr(trackFormat);
                formatType = trackFormat.zzahe;
                // The flag is true when either R$style check accepts the track's zzahe string.
                // zzbeh is ORed rather than assigned, so it is true if any track qualifies: flags
                // false, true give true.
                boolean trackFlag = R$style.zzbd(formatType) || R$style.zzbc(formatType);
                mediaPeriod.zzbeg[i] = trackFlag;
                mediaPeriod.zzbeh |= trackFlag;
            }
            mediaPeriod.zzbee = new zznu(trackGroups);
            // Once zzags is set, the guard at the top skips later calls, so the notifications
            // below are not repeated.
            mediaPeriod.zzags = true;
            // Duration and seekability are reported through zzbdo and the period is handed to
            // zzbdy only after every field above is filled.
            mediaPeriod.zzbdo.zzb(new zzns(mediaPeriod.zzaip, mediaPeriod.zzbdz.isSeekable()), null);
            mediaPeriod.zzbdy.zza(mediaPeriod);
        }
    }

    /**
     * Under the class-wide lockGenerateFid monitor and a lock named generatefid.lock, it reads the
     * stored installation entry. If no id was generated yet, it gets one from
     * readExistingIidOrCreateFid and saves the entry marked UNREGISTERED.
     */
    private void run$com$google$firebase$installations$FirebaseInstallations$$Lambda$1() {
        FirebaseInstallations firebaseInstallations = (FirebaseInstallations) this.zza;
        PersistedInstallationEntry persistedInstallationEntry;
        synchronized (FirebaseInstallations.lockGenerateFid) {
            FirebaseApp firebaseApp = firebaseInstallations.firebaseApp;
            // Runs before the lock or the stored entry is touched, so a deleted app stops here.
            firebaseApp.checkNotDeleted();
            // acquire may return null; the finally block allows for that by releasing only a
            // non-null lock.
            FragmentStore lock = FragmentStore.acquire(firebaseApp.applicationContext, "generatefid.lock");
            try {
                persistedInstallationEntry = firebaseInstallations.persistedInstallation.readPersistedInstallationEntryValue();
                // Only an entry that is still not generated gets a new id; any other entry is
                // passed on unchanged.
                if (persistedInstallationEntry.isNotGenerated()) {
                    String fid = firebaseInstallations.readExistingIidOrCreateFid(persistedInstallationEntry);
                    PersistedInstallation persistedInstallation = firebaseInstallations.persistedInstallation;
                    AutoValue_PersistedInstallationEntry.Builder builder = (AutoValue_PersistedInstallationEntry.Builder) persistedInstallationEntry.toBuilder();
                    builder.firebaseInstallationId = fid;
                    builder.setRegistrationStatus(PersistedInstallation.RegistrationStatus.UNREGISTERED);
                    persistedInstallationEntry = builder.build();
                    persistedInstallation.insertOrUpdatePersistedInstallationEntry(persistedInstallationEntry);
                }
            } finally {
                if (lock != null) {
                    lock.releaseAndClose();
                }
            }
        }
        // Runs outside the synchronized block with the entry that was read or newly built, then
        // queues a follow-up task on networkExecutor with false as its flag.
        firebaseInstallations.triggerOnStateReached(persistedInstallationEntry);
        firebaseInstallations.networkExecutor.execute(new com.google.android.gms.ads.internal.zzh(firebaseInstallations, false));
    }

    @Override
    public final void run() {
        Bundle bundle;
        // Used only by cases 1 and 2, each of which passes zzgxy.zzc an error built from this code
        // with two null arguments.
        zzdom invalidAdUnitId = zzdom.INVALID_AD_UNIT_ID;
        switch (this.$r8$classId) {
            // Calls onCanceled while holding zzb, the lock zzh holds for its own null check. If
            // zzc was set to null after zzh scheduled this, nothing is called.
            case 0:
                zzh<?> canceledListener = (zzh<?>) this.zza;
                synchronized (canceledListener.zzb) {
                    if (canceledListener.zzc != null) {
                        canceledListener.zzc.onCanceled();
                    }
                }
                return;
            case 1:
                ((zzdje) this.zza).zzgxy.zzc(zzb.zza(invalidAdUnitId, null, null));
                return;
            case 2:
                ((zzdkx) this.zza).zzgxy.zzc(zzb.zza(invalidAdUnitId, null, null));
                return;
            case 3:
                ((zzdlh) this.zza).onAdLoaded();
                return;
            // zzvy is a busy flag guarded by zzvx: a run that finds it set returns at once. The
            // flag is cleared afterwards even if zzc throws, because the exception is caught and
            // reported with code 2023.
            case 4:
                synchronized (((zzds) this.zza).zzvx) {
                    if (((zzds) this.zza).zzvy) {
                        return;
                    }
                    ((zzds) this.zza).zzvy = true;
                }
                try {
                    zzds.zzc((zzds) this.zza);
                } catch (Exception e) {
                    ((zzds) this.zza).zzvs.zza(2023, -1L, e);
                }
                synchronized (((zzds) this.zza).zzvx) {
                    ((zzds) this.zza).zzvy = false;
                }
                return;
            // Double-checked setup: zzwf is tested once without and once with the zzdw.zzwd lock,
            // so only the first caller computes it.
            case 5:
                if (((zzdw) this.zza).zzwf == null) {
                    synchronized (zzdw.zzwd) {
                        if (((zzdw) this.zza).zzwf == null) {
                            boolean booleanValue;
                            try {
                                // The value falls back to false if reading the setting throws
                                // IllegalStateException, or if creating the zztz instance throws
                                // anything. zzwf stores the result before zzwd.open() is called.
                                booleanValue = ((Boolean) zzabp.zzcrw.get()).booleanValue();
                            } catch (IllegalStateException e2) {
                                booleanValue = false;
                            }
                            if (booleanValue) {
                                try {
                                    zzdw.zzwe = new zztz(((zzdw) this.zza).zzwc.context, "ADSHIELD");
                                } catch (Throwable th) {
                                    booleanValue = false;
                                }
                            }
                            ((zzdw) this.zza).zzwf = Boolean.valueOf(booleanValue);
                            zzdw.zzwd.open();
                        }
                    }
                    return;
                }
                return;
            // Passes the event to zzea.zzxa; any Exception is reported through zzea.zzxc with code
            // 2022 and -1 and does not propagate.
            case 6:
                try {
                    zzea.zzxa.zza((MotionEvent) this.zza);
                    return;
                } catch (Exception e3) {
                    zzea.zzxc.zza(2022, -1L, e3);
                    return;
                }
            case 7:
                zzabp.initialize(((zzfc) this.zza).context);
                return;
            case 8:
                ((zzfj) this.zza).zzcv();
                return;
            case 9:
                run$com$google$android$gms$internal$ads$zzmr();
                return;
            case 10:
                zzsz.zza((zzsz) this.zza);
                return;
            // Calls zza.zzp().zzc() first and does more only if zzd() is true. When zzc() is true,
            // it clears the cached referrer and logs _cmpx with "(not set)" source and medium.
            // Otherwise it logs the cached referrer as _cmp. Either way zzw is then reset to 0.
            case 11:
                zzo campaignTracker = ((zzhb) this.zza).zzb;
                campaignTracker.zza.zzp().zzc();
                if (campaignTracker.zzd()) {
                    if (campaignTracker.zzc()) {
                        campaignTracker.zza.zzb().zzv.zza(null);
                        bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1);
                        campaignTracker.zza.zzg().zza("auto", "_cmpx", bundle);
                    } else {
                        String cachedReferrer = campaignTracker.zza.zzb().zzv.zza();
                        if (TextUtils.isEmpty(cachedReferrer)) {
                            campaignTracker.zza.zzq().zze.zza("Cache still valid but referrer not found");
                        } else {
                            // Truncates the stored milliseconds to whole hours and subtracts one
                            // hour. For example, 7,200,000 gives (2 - 1) * 3,600,000 = 3,600,000,
                            // 5,000,000 gives 0, and any value under 3,600,000 gives -3,600,000.
                            long referrerTime = (campaignTracker.zza.zzb().zzw.zza() / 3600000L - 1L) * 3600000L;
                            Uri referrerUri = Uri.parse(cachedReferrer);
                            bundle = new Bundle();
                            // The URI path becomes the first argument of zza, and each query
                            // parameter is copied as a string. For a repeated name,
                            // getQueryParameter supplies only the first value.
                            Pair<String, Bundle> pathAndParams = Pair.create(referrerUri.getPath(), bundle);
                            for (String parameterName : referrerUri.getQueryParameterNames()) {
                                bundle.putString(parameterName, referrerUri.getQueryParameter(parameterName));
                            }
                            bundle.putLong("_cc", referrerTime);
                            campaignTracker.zza.zzg().zza((String) pathAndParams.first, "_cmp", (Bundle) pathAndParams.second);
                        }
                        // Cleared on both the empty and non-empty paths, so a later run finds no
                        // cached referrer.
                        campaignTracker.zza.zzb().zzv.zza(null);
                    }
                    campaignTracker.zza.zzb().zzw.zza(0L);
                    return;
                }
                return;
            // Copies holder.zzh into holder.zza without taking any lock.
            case 12:
                zzii holder = (zzii) this.zza;
                holder.zza = holder.zzh;
                return;
            // Nulls client.zzb before calling zzam, so zzam sees it as null.
            case 13:
                zzir client = ((zzjl) this.zza).zza;
                client.zzb = null;
                client.zzam();
                return;
            // Reached only for id 14, the one id without a case label.
            default:
                run$com$google$firebase$installations$FirebaseInstallations$$Lambda$1();
                return;
        }
    }
}
