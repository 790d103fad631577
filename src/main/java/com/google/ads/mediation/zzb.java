/*
 * Passes ad metadata from a rewarded video ad to the mediation adapter's listener when the ad
 * reports a metadata change. Both the ad and the listener are read through static accessors on the
 * held adapter, and the callback does nothing unless both are present.
 */
package com.google.ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzaku;
import com.google.android.gms.internal.ads.zzavf;
import com.google.android.gms.internal.ads.zzzo;

public final class zzb extends AdMetadataListener {
    public final AbstractAdViewAdapter zzmi;

    public zzb(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.zzmi = abstractAdViewAdapter;
    }

    /**
     * When zzbuz is absent, or reading from it raises RemoteException, an empty Bundle is sent
     * instead, so the listener is still notified.
     */
    @Override // com.google.android.gms.ads.reward.AdMetadataListener
    public final void onAdMetadataChanged() {
        Bundle bundle;
        if (AbstractAdViewAdapter.zzb(this.zzmi) == null || AbstractAdViewAdapter.zza(this.zzmi) == null) {
            return;
        }
        zzzo rewardedVideoAd = AbstractAdViewAdapter.zzb(this.zzmi).zzadk;
        try {
            if (rewardedVideoAd.zzbuz == null) {
                bundle = new Bundle();
            } else {
                bundle = rewardedVideoAd.zzbuz.getAdMetadata();
            }
        } catch (RemoteException e) {
            androidx.core.R$id.zze("#007 Could not call remote method.", e);
            bundle = new Bundle();
        }
        zzaku adapterListener = (zzaku) AbstractAdViewAdapter.zza(this.zzmi);
        // Throws if called off the main thread, which happens before the listener gets the bundle.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        androidx.core.R$id.zzdy("Adapter called onAdMetadataChanged.");
        // A RemoteException while delivering the bundle is logged and not rethrown.
        try {
            ((zzavf) adapterListener.zzdjg).zzb(bundle);
        } catch (RemoteException e2) {
            androidx.core.R$id.zze("#007 Could not call remote method.", e2);
        }
    }
}
