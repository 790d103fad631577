/*
 * Runnable that bundles many unrelated deferred actions into one class, with $r8$classId picking
 * the body that run() performs. Each constructor fixes one id and stores two collaborators in zza
 * and zzb, cast back to their real types in the matching switch case. Variant 0 is the
 * continuation step posted by zzc: it calls the Continuation on the finished Task and completes
 * the downstream source. Other variants forward ad events, initialize rewarded mediation adapters,
 * connect and start measurement components, deliver Task success to a zzm listener, or feed a
 * Provider into a LazySet.
 */
package com.google.android.gms.tasks;

import android.content.Context;
import android.os.RemoteException;

import androidx.core.R$id;

import com.google.ads.AdRequest$ErrorCode;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.util.zzi;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzakm;
import com.google.android.gms.internal.ads.zzalq;
import com.google.android.gms.internal.ads.zzana;
import com.google.android.gms.internal.ads.zzand;
import com.google.android.gms.internal.ads.zzank;
import com.google.android.gms.internal.ads.zzass;
import com.google.android.gms.internal.ads.zzazo;
import com.google.android.gms.internal.ads.zzbaa;
import com.google.android.gms.internal.ads.zzbeb;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzbrr;
import com.google.android.gms.internal.ads.zzcbu;
import com.google.android.gms.internal.ads.zzcdx;
import com.google.android.gms.internal.ads.zzclq;
import com.google.android.gms.internal.ads.zzcrl;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcws;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzczg;
import com.google.android.gms.internal.ads.zzd;
import com.google.android.gms.internal.ads.zzdif;
import com.google.android.gms.internal.ads.zzdmc;
import com.google.android.gms.internal.ads.zzdnt;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdqv;
import com.google.android.gms.internal.ads.zzdqw;
import com.google.android.gms.internal.ads.zzdss;
import com.google.android.gms.internal.ads.zzdwy;
import com.google.android.gms.internal.ads.zzdyo;
import com.google.android.gms.internal.ads.zzil;
import com.google.android.gms.internal.ads.zzjm;
import com.google.android.gms.internal.ads.zzlk$$IA$1;
import com.google.android.gms.internal.ads.zzlk$$IA$2;
import com.google.android.gms.internal.ads.zzpa;
import com.google.android.gms.internal.ads.zzrw;
import com.google.android.gms.internal.ads.zzvg;
import com.google.android.gms.internal.ads.zzzn;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzfa;
import com.google.android.gms.measurement.internal.zzih;
import com.google.android.gms.measurement.internal.zzir;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjr;
import com.google.android.gms.measurement.internal.zzkh;
import com.google.android.gms.measurement.internal.zzkl;
import com.google.android.gms.measurement.internal.zzn;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.LazySet;
import com.google.firebase.inject.Provider;
import com.orm.SchemaGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class zze implements Runnable {
    // Selects which of the merged task bodies run() performs.
    public final int $r8$classId;
    /**
     * Which argument lands in zza and which in zzb depends on the constructor, not on role, so
     * every case must cast each field as its own constructor stored it.
     */
    public final Object zza;
    public final Object zzb;

    /**
     * Used by zzc.zza(Task): the finished task goes in zza and the dispatcher holding the
     * Continuation and completion source in zzb.
     */
    public zze(zzc dispatcher, Task task) {
        this.$r8$classId = 0;
        this.zzb = dispatcher;
        this.zza = task;
    }

    public zze(zzkl measurement, Runnable runnable) {
        this.$r8$classId = 19;
        this.zza = measurement;
        this.zzb = runnable;
    }

    public zze(zzbim subject, Runnable payload) {
        this.$r8$classId = 4;
        this.zza = subject;
        this.zzb = payload;
    }

    /**
     * Argument order is reversed relative to storage here: zzrw goes in zzb and zzjm in zza.
     */
    public zze(zzrw rw, zzjm jm) {
        this.$r8$classId = 14;
        this.zzb = rw;
        this.zza = jm;
    }

    public zze(zzazo subject, String payload) {
        this.$r8$classId = 3;
        this.zza = subject;
        this.zzb = payload;
    }

    public zze(zzbaa subject, Future payload) {
        this.$r8$classId = 15;
        this.zza = subject;
        this.zzb = payload;
    }

    public zze(zzclq subject, zzbaa payload) {
        this.$r8$classId = 7;
        this.zza = subject;
        this.zzb = payload;
    }

    public zze(zzcbu subject, zzcdx payload) {
        this.$r8$classId = 6;
        this.zza = subject;
        this.zzb = payload;
    }

    public zze(zzbeb subject, JSONObject payload) {
        this.$r8$classId = 5;
        this.zza = subject;
        this.zzb = payload;
    }

    public zze(zzir ir, zzn n) {
        this.$r8$classId = 17;
        this.zzb = ir;
        this.zza = n;
    }

    public zze(zzjl jl, zzei ei) {
        this.$r8$classId = 18;
        this.zzb = jl;
        this.zza = ei;
    }

    public zze(zzkl measurement, SchemaGenerator generator) {
        this.$r8$classId = 20;
        this.zzb = measurement;
        this.zza = generator;
    }

    public zze(zzm listener, Task task) {
        this.$r8$classId = 21;
        this.zzb = listener;
        this.zza = task;
    }

    public zze(LazySet subject, Provider payload) {
        this.$r8$classId = 22;
        this.zza = subject;
        this.zzb = payload;
    }

    public zze(zzzn subject, OnInitializationCompleteListener payload) {
        this.$r8$classId = 16;
        this.zza = subject;
        this.zzb = payload;
    }

    public zze(zzd subject, zzakm payload) {
        this.$r8$classId = 1;
        this.zza = subject;
        this.zzb = payload;
    }

    /**
     * The zzd argument is stored in zzb and the error code in zza, the reverse of the constructor
     * with zzakm.
     */
    public zze(zzd payload, AdRequest$ErrorCode errorCode) {
        this.$r8$classId = 2;
        this.zzb = payload;
        this.zza = errorCode;
    }

    public zze(zzcws subject, zzdqw payload) {
        this.$r8$classId = 11;
        this.zza = subject;
        this.zzb = payload;
    }

    public zze(zzdss subject, String payload) {
        this.$r8$classId = 12;
        this.zza = subject;
        this.zzb = payload;
    }

    /**
     * The first argument goes in zzb; case 13 passes it to zzdyo.zzb first and zza second.
     */
    public zze(zzdyo payload, zzdwy subject) {
        this.$r8$classId = 13;
        this.zza = subject;
        this.zzb = payload;
    }

    public zze(zzpa subject, zzvg payload) {
        this.$r8$classId = 8;
        this.zza = subject;
        this.zzb = payload;
    }

    /**
     * The marker argument is not stored; it only separates this overload so the instance gets id 9
     * instead of 8.
     */
    public zze(zzpa subject, zzvg payload, zzlk$$IA$1 marker) {
        this.$r8$classId = 9;
        this.zza = subject;
        this.zzb = payload;
    }

    /**
     * The marker type selects id 10; the zzvg goes to a zzdmc owner in run().
     */
    public zze(zzpa subject, zzvg payload, zzlk$$IA$2 marker) {
        this.$r8$classId = 10;
        this.zza = subject;
        this.zzb = payload;
    }

    @Override
    public void run() {
        int classId = this.$r8$classId;
        // Starts true and is cleared only in case 4, when no value is present for the adapter
        // initializer.
        boolean initializerPresent = true;
        switch (classId) {
            case 0:
                // A canceled antecedent skips the Continuation entirely and cancels the downstream
                // source.
                if (((Task) this.zza).isCanceled()) {
                    ((zzc) this.zzb).zzc.zza();
                } else {
                    Object result;
                    try {
                        // then() runs on the executor thread; whatever it returns, including null,
                        // completes the downstream source, and any exception fails it instead.
                        result = ((Continuation) ((zzc) this.zzb).zzb).then((Task) this.zza);
                    } catch (RuntimeExecutionException e) {
                        // A failed Task reports its error as a RuntimeExecutionException, so an
                        // Exception cause is unwrapped to give downstream the original failure; a
                        // cause that is not an Exception, such as an Error or null, leaves the
                        // wrapper itself as the failure.
                        if (e.getCause() instanceof Exception) {
                            ((zzc) this.zzb).zzc.zza((Exception) e.getCause());
                            return;
                        }
                        ((zzc) this.zzb).zzc.zza(e);
                        return;
                    } catch (Exception e2) {
                        ((zzc) this.zzb).zzc.zza(e2);
                        return;
                    }
                    ((zzc) this.zzb).zzc.zza(result);
                }
                return;
            case 1: {
                // The ad is handed to zzdjp.zzg before it is destroyed, so zzg sees it while it is
                // still live.
                zzd owner = (zzd) this.zza;
                zzakm ad = (zzakm) this.zzb;
                ((zzalq) owner.zza_3).zzdjp.zzg(ad);
                ad.destroy();
                return;
            }
            case 2:
                // The error code is converted through zzcz.zza before the remote call; a
                // RemoteException is logged and dropped, so the load failure is not reported any
                // other way.
                try {
                    ((zzank) ((zzd) this.zzb).zza_3).onAdFailedToLoad(zzcz.zza((AdRequest$ErrorCode) this.zza));
                } catch (RemoteException e3) {
                    R$id.zze("#007 Could not call remote method.", e3);
                }
                return;
            case 3: {
                zzazo target = (zzazo) this.zza;
                String value = (String) this.zzb;
                Object lock = zzass.lock;
                target.zzel(value);
                return;
            }
            case 4: {
                zzbim initializer = (zzbim) this.zza;
                Runnable runnable = (Runnable) this.zzb;
                Objects.requireNonNull(initializer);
                // Throws unless called on the main thread, before any adapter config is read.
                Preconditions.checkMainThread("Adapters must be initialized on the main thread.");
                Map<String, zzand> adapterConfigs = ((zzi) com.google.android.gms.ads.internal.zzr.zzbpw.zzbqd.zzxs()).zzyn().zzeco;
                // A null or empty config map makes the whole case a no-op, and the rewarded-ads
                // runnable is not run either.
                if (adapterConfigs != null && !adapterConfigs.isEmpty()) {
                    if (runnable != null) {
                        try {
                            // The runnable runs before any adapter; if it throws, the failure is
                            // logged and no adapter is initialized.
                            runnable.run();
                        } catch (Throwable th) {
                            R$id.zzd("Could not initialize rewarded ads.", th);
                            return;
                        }
                    }
                    if (initializer.zzfqj.zzgkl.get() == null) {
                        initializerPresent = false;
                    }
                    if (initializerPresent) {
                        // Maps each adapter name to every non-null server parameter listed for it;
                        // for example, two configs naming adapter A with parameters p1 and null
                        // give A to [p1]. Each name gets a list even when all its parameters are
                        // null, and repeated parameters are kept.
                        HashMap hashMap = new HashMap();
                        Iterator<zzand> iterator = adapterConfigs.values().iterator();
                        while (iterator.hasNext()) {
                            for (zzana adapterConfig : iterator.next().zzdmo) {
                                String serverParameter = adapterConfig.zzdmb;
                                for (String adapterName : adapterConfig.zzdlt) {
                                    if (!hashMap.containsKey(adapterName)) {
                                        hashMap.put(adapterName, new ArrayList<>());
                                    }
                                    if (serverParameter != null) {
                                        ((Collection) hashMap.get(adapterName)).add(serverParameter);
                                    }
                                }
                            }
                        }
                        // One JSONObject instance is passed to every zzf lookup.
                        JSONObject jSONObject = new JSONObject();
                        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                            String adapterKey = (String) entry.getKey();
                            try {
                                // A null wrapper skips that adapter without logging.
                                zzcrl adapterWrapper = initializer.zzfqk.zzf(adapterKey, jSONObject);
                                if (adapterWrapper == null) {
                                    continue;
                                }
                                zzdog adapter = (zzdog) adapterWrapper.zzdnl;
                                Objects.requireNonNull(adapter);
                                boolean initialized;
                                // Every Throwable from the adapter is rethrown as zzdnt so the
                                // catch below handles it per adapter, letting the loop go on with
                                // the next name.
                                try {
                                    initialized = adapter.zzhlq.isInitialized();
                                } catch (Throwable th) {
                                    throw new zzdnt(th);
                                }
                                // An already-initialized adapter is left alone, and one whose zzuz
                                // check is false is skipped.
                                if (!initialized) {
                                    boolean ready;
                                    try {
                                        ready = adapter.zzhlq.zzuz();
                                    } catch (Throwable th) {
                                        throw new zzdnt(th);
                                    }
                                    if (!ready) {
                                        continue;
                                    }
                                    zzctg callback = (zzctg) adapterWrapper.zzgsu;
                                    List list = (List) entry.getValue();
                                    Context context = initializer.context;
                                    try {
                                        // Receives the Context wrapped in ObjectWrapper, the
                                        // callback from the wrapper and the collected server
                                        // parameters for this name.
                                        adapter.zzhlq.zza(new ObjectWrapper(context), callback, list);
                                    } catch (Throwable th) {
                                        throw new zzdnt(th);
                                    }
                                    String valueOf = String.valueOf(adapterKey);
                                    // An empty key logs just the fixed prefix; both branches
                                    // produce the same text.
                                    R$id.zzdy(valueOf.length() != 0 ? "Initialized rewarded video mediation adapter ".concat(valueOf) : new String("Initialized rewarded video mediation adapter "));
                                }
                            } catch (zzdnt e4) {
                                // 56 is the length of the fixed text: 55 characters up to and
                                // including the opening quote plus the closing quote. For key "X"
                                // the capacity is 57.
                                int capacity = String.valueOf(adapterKey).length() + 56;
                                R$id.zzd(new StringBuilder(capacity).append("Failed to initialize rewarded video mediation adapter \"").append(adapterKey).append("\"").toString(), e4);
                            }
                        }
                    }
                }
                return;
            }
            case 5:
                ((zzbeb) this.zza).zzb("AFMA_updateActiveView", (JSONObject) this.zzb);
                return;
            case 6:
                ((zzcbu) this.zza).zzd((zzcdx) this.zzb);
                return;
            case 7: {
                zzclq loader = (zzclq) this.zza;
                zzbaa future = (zzbaa) this.zzb;
                // Does no work itself; it only hops the future onto the loader's own executor
                // inside a zzf.
                loader.executor.execute(new zzf(loader, future));
                return;
            }
            case 8:
                ((zzbrr) ((zzczg) ((zzpa) this.zza).zzbjk).zzgze.zzbjk).zzc((zzvg) this.zzb);
                return;
            case 9:
                ((zzdif) ((zzpa) this.zza).zzbjk).zzhfl.zzc((zzvg) this.zzb);
                return;
            case 10:
                ((zzdmc) ((zzpa) this.zza).zzbjk).zzhii.zzc((zzvg) this.zzb);
                return;
            case 11:
                ((zzdqv) ((zzcws) this.zza).zzgwt).zzhpt.zzb((zzdqw) this.zzb);
                return;
            case 12:
                ((zzdss) this.zza).zzhrx.zzel((String) this.zzb);
                return;
            case 13:
                zzdyo.zzb((zzdyo) this.zzb, (zzdwy) this.zza);
                return;
            case 14: {
                zzil listener = (zzil) ((zzrw) this.zzb).zzbui;
                zzjm format = (zzjm) this.zza;
                Objects.requireNonNull(listener);
                return;
            }
            case 15: {
                zzbaa future = (zzbaa) this.zza;
                Future delegate = (Future) this.zzb;
                // Propagates cancellation one way only: if the zzbaa was canceled, the delegate is
                // canceled with interruption allowed; otherwise nothing happens.
                if (future.isCancelled()) {
                    delegate.cancel(true);
                }
                return;
            }
            case 16: {
                zzzn status = (zzzn) this.zza;
                ((OnInitializationCompleteListener) this.zzb).onInitializationComplete(status.zzcky);
                return;
            }
            case 17: {
                zzir client = (zzir) this.zzb;
                zzei service = client.zzb;
                // Without a bound service the app-launch data is dropped and only a log line
                // records it.
                if (service == null) {
                    client.zzq().zzd.zza("Discarding data. Failed to send app launch");
                } else {
                    try {
                        // Sends the zzn first, then calls zzac, zza and zzaj on the client in that
                        // order; a RemoteException at any step is logged and ends the sequence.
                        service.zza((zzn) this.zza);
                        ((zzir) this.zzb).zzi().zzac();
                        ((zzir) this.zzb).zza(service, null, (zzn) this.zza);
                        ((zzir) this.zzb).zzaj();
                    } catch (RemoteException e5) {
                        ((zzir) this.zzb).zzq().zzd.zza("Failed to send app launch to the service", e5);
                    }
                }
                return;
            }
            case 18:
                // Holds the zzjl lock while clearing its zzb flag and, if zzaa() is false,
                // installing the service.
                synchronized ((zzjl) this.zzb) {
                    ((zzjl) this.zzb).zzb = false;
                    if (!((zzjl) this.zzb).zza.zzaa()) {
                        ((zzjl) this.zzb).zza.zzq().zzl.zza("Connected to service");
                        zzir client = ((zzjl) this.zzb).zza;
                        zzei service = (zzei) this.zza;
                        // zzc runs before the service is stored; the null check throws before
                        // client.zzb changes, so a null service never replaces the old one.
                        client.zzc();
                        Objects.requireNonNull(service, "null reference");
                        client.zzb = service;
                        client.zzaj();
                        client.zzam();
                    }
                }
                return;
            case 19: {
                ((zzkl) this.zza).zzr();
                zzkl measurement = (zzkl) this.zza;
                Runnable runnable2 = (Runnable) this.zzb;
                measurement.zzx();
                // The pending list is created lazily, so the first queued runnable allocates it.
                if (measurement.zzo == null) {
                    measurement.zzo = new ArrayList<>();
                }
                // Runs between zzx and zzo, so the runnable is in the list before zzo is called.
                measurement.zzo.add(runnable2);
                ((zzkl) this.zza).zzo();
                return;
            }
            case 20: {
                zzkl measurement = (zzkl) this.zzb;
                SchemaGenerator generator = (SchemaGenerator) this.zza;
                measurement.zzk_2.zzp().zzc();
                zzaf dataStore = new zzaf(measurement);
                // Each of the five components gets zzak before it is stored on measurement; the
                // zzfa is stored without that call.
                dataStore.zzak();
                measurement.zzd = dataStore;
                measurement.zzk_2.zzi.zzb = measurement.zzb;
                zzjr scheduler = new zzjr(measurement);
                scheduler.zzak();
                measurement.zzj = scheduler;
                com.google.android.gms.measurement.internal.zzr registry = new com.google.android.gms.measurement.internal.zzr(measurement);
                registry.zzak();
                measurement.zzg_2 = registry;
                zzih sessionTracker = new zzih(measurement);
                sessionTracker.zzak();
                measurement.zzi = sessionTracker;
                zzkh uploadHelper = new zzkh(measurement);
                uploadHelper.zzak();
                measurement.zzf_2 = uploadHelper;
                measurement.zze_2 = new zzfa(measurement);
                // When the zzp and zzq counts differ, the mismatch is only logged; initialization
                // still completes and zzl is set true.
                if (measurement.zzp != measurement.zzq) {
                    measurement.zzk_2.zzq().zzd.zza("Not all upload components initialized", Integer.valueOf(measurement.zzp), Integer.valueOf(measurement.zzq));
                }
                measurement.zzl = true;
                // Another cast of zzb, so it refers to the same measurement object that was just
                // set up.
                zzkl initializedMeasurement = (zzkl) this.zzb;
                initializedMeasurement.zzk_2.zzp().zzc();
                initializedMeasurement.zze().zzu();
                // A stored value of 0 counts as unset and is replaced with the current time from
                // zzk_2's clock; a non-zero value is kept.
                if (initializedMeasurement.zzk_2.zzb().zzc.zza() == 0L) {
                    initializedMeasurement.zzk_2.zzb().zzc.zza(initializedMeasurement.zzk_2.zzp.currentTimeMillis());
                }
                initializedMeasurement.zzab();
                return;
            }
            case 21: {
                zzm successListener = (zzm) this.zzb;
                // Holds the zzb lock so clearing zzc elsewhere cannot race with delivery.
                synchronized (successListener.zzb) {
                    // A null zzc drops the result; otherwise getResult is read and passed to
                    // onSuccess.
                    if (successListener.zzc != null) {
                        successListener.zzc.onSuccess(((Task) this.zza).getResult());
                    }
                }
                return;
            }
            default: {
                LazySet lazySet = (LazySet) this.zza;
                Provider provider = (Provider) this.zzb;
                int clinit = ComponentRuntime.$r8$clinit;
                // Locks the set so a provider is either queued or resolved, never lost while
                // actualSet is being built.
                synchronized (lazySet) {
                    // Before actualSet exists, the provider waits in providers; once it exists,
                    // the provider is resolved right away with get() and its value added.
                    if (lazySet.actualSet == null) {
                        lazySet.providers.add(provider);
                    } else {
                        lazySet.actualSet.add(provider.get());
                    }
                }
                return;
            }
        }
    }
}
