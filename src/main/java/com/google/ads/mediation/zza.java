/*
 * Bundles several unrelated small behaviours into one class; each instance serves the one chosen
 * by the $r8$classId its constructor sets, together with the object that constructor stores in
 * zzmi. get() builds a job-scheduler configuration from a clock provider when the id is 3 and
 * otherwise returns zzmi. The five-argument zza either handles a deferred deep link response (id
 * 7) or forwards the call to a zzkl. apply posts a gzip-compressed JSON request through the held
 * CctTransportBackend and maps the outcome to an HttpResponse. The other methods cast zzmi to one
 * type and delegate, so a method only works on an instance built with the matching object.
 */
package com.google.ads.mediation;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.R$id;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.cct.internal.AutoValue_LogResponse;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaee;
import com.google.android.gms.measurement.internal.zzez;
import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzhb;
import com.google.android.gms.measurement.internal.zzkl;
import com.google.android.gms.measurement.internal.zzkv;
import com.google.android.gms.measurement.internal.zzky;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.inject.Provider;

import okhttp3.Route;

import org.json.JSONException;
import org.json.JSONObject;

public class zza implements RewardedVideoAdListener, javax.inject.Provider, zzaee, zzky, zzez, AnalyticsEventLogger, Continuation {
    // Selects which of the merged behaviours this instance provides.
    public final int $r8$classId;
    // The wrapped object; its type depends on $r8$classId.
    public Object zzmi;

    /**
     * Used with a zzhb in zzmi (id 8). The "_err" event is logged with origin "auto" only when s
     * is null or empty, since TextUtils.isEmpty treats both alike.
     */
    @Override
    public void zza(String s, Bundle bundle) {
        if (!TextUtils.isEmpty(s)) {
            ((zzhb)this.zzmi).zza_3.zzad();
            throw null;
        }
        ((zzhb)this.zzmi).zza("auto", "_err", bundle);
    }

    /**
     * Needs a UnifiedNativeAdView in zzmi (id 5); if zzmi is null, requireNonNull throws
     * NullPointerException first. A null scale type passes that check and returns without further
     * work.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
        Objects.requireNonNull((UnifiedNativeAdView) this.zzmi);
        if (scaleType != null) {
            new ObjectWrapper(scaleType);
            // No delegate is available to receive the scale type.
            throw null;
        }
    }

    /**
     * Forwards each Crashlytics analytics event to the AnalyticsConnector (id 10) under the fixed
     * origin "clx", with name and bundle unchanged.
     */
    @Override
    public void logEvent(String name, Bundle bundle) {
        ((AnalyticsConnector) this.zzmi).logEvent("clx", name, bundle);
    }

    /**
     * As a task continuation it counts the held CountDownLatch (id 12) down once per completed
     * task, success or failure alike, which can release a thread waiting on the latch. The result
     * is always null.
     */
    @Override
    public Object then(Task task) {
        ((CountDownLatch) this.zzmi).countDown();
        return null;
    }

    /**
     * Removes the route from the held set, synchronized on this instance so concurrent calls don't
     * interleave on it. For id 13 the set is the LinkedHashSet made by the int constructor;
     * removing a route that isn't there changes nothing.
     */
    public synchronized void connected(Route route) {
        ((Set) this.zzmi).remove(route);
    }

    /**
     * With id 3 every call builds a new SchedulerConfig from the held Provider; with any other id
     * it returns zzmi as is, which is null for instances made by the int constructor.
     */
    @Override
    public Object get() {
        switch (this.$r8$classId) {
            case 3:
                // The clock is fetched from the wrapped provider on every call rather than cached.
                Clock clock = (Clock) ((javax.inject.Provider) this.zzmi).get();
                HashMap hashMap = new HashMap();
                Priority priority = Priority.DEFAULT;
                SchedulerConfig.ConfigValue.Builder defaultBuilder = SchedulerConfig.ConfigValue.builder();
                // Delays are in milliseconds: DEFAULT waits 30000 ms (30 s) between attempts and
                // allows at most 86400000 ms (24 h) of delay.
                defaultBuilder.setDelta(30000L);
                defaultBuilder.setMaxAllowedDelay(86400000L);
                hashMap.put(priority, defaultBuilder.build());
                Priority priority2 = Priority.HIGHEST;
                SchedulerConfig.ConfigValue.Builder highestBuilder = SchedulerConfig.ConfigValue.builder();
                // HIGHEST retries after only 1000 ms (1 s), with the same 24 h ceiling.
                highestBuilder.setDelta(1000L);
                highestBuilder.setMaxAllowedDelay(86400000L);
                hashMap.put(priority2, highestBuilder.build());
                Priority priority3 = Priority.VERY_LOW;
                SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
                // VERY_LOW uses a full 24 h delta and, through the flags below, runs only on an
                // unmetered network while the device is idle.
                veryLowBuilder.setDelta(86400000L);
                veryLowBuilder.setMaxAllowedDelay(86400000L);
                SchedulerConfig.Flag flag = SchedulerConfig.Flag.NETWORK_UNMETERED;
                SchedulerConfig.Flag flag2 = SchedulerConfig.Flag.DEVICE_IDLE;
                Set flags = Collections.unmodifiableSet(new HashSet(Arrays.asList(flag, flag2)));
                if (flags == null) {
                    throw new NullPointerException("Null flags");
                }
                // The flags are set on the concrete builder type, so this cast relies on builder()
                // returning AutoValue_SchedulerConfig_ConfigValue.Builder.
                AutoValue_SchedulerConfig_ConfigValue.Builder veryLowFlagsBuilder = (AutoValue_SchedulerConfig_ConfigValue.Builder) veryLowBuilder;
                veryLowFlagsBuilder.flags = flags;
                hashMap.put(priority3, veryLowFlagsBuilder.build());
                if (clock == null) {
                    throw new NullPointerException("missing required property: clock");
                }
                // The map holds exactly three keys, so any Priority constant other than DEFAULT,
                // HIGHEST and VERY_LOW makes this throw instead of returning a partial config.
                if (hashMap.keySet().size() < Priority.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
                return new AutoValue_SchedulerConfig(clock, hashMap);
            default:
                return this.zzmi;
        }
    }

    @Override
    public void zza(String name, int status, Throwable error, byte[] body, Map map) {
        switch (this.$r8$classId) {
            case 7:
                // Only 200, 204 and 304 without an error count as success; for example, a 500, or
                // a 200 that comes with an exception, is logged as a failure and nothing more
                // happens.
                if ((status != 200 && status != 204 && status != 304) || error != null) {
                    ((zzfu) this.zzmi).zzq().zzg.zza("Network Request for Deferred Deep Link failed. response, exception", status, error);
                } else {
                    ((zzfu) this.zzmi).zzb().zzs.zza(true);
                    // The zzs flag above is set before the body is checked, so an empty or
                    // unparsable response still sets it.
                    if (body.length == 0) {
                        ((zzfu) this.zzmi).zzq().zzk.zza("Deferred Deep Link response empty.");
                    } else {
                        // The bytes are decoded with the platform default charset.
                        String responseText = new String(body);
                        try {
                            JSONObject json = new JSONObject(responseText);
                            // optString and optDouble fall back to the given defaults for missing
                            // keys, so a body of {} yields an empty deep link, an empty gclid and
                            // timestamp 0.0; only malformed JSON reaches the catch below.
                            String deepLink = json.optString("deeplink", "");
                            String gclid = json.optString("gclid", "");
                            double timestamp = json.optDouble("timestamp", 0.0);
                            if (TextUtils.isEmpty(deepLink)) {
                                ((zzfu) this.zzmi).zzq().zzk.zza("Deferred Deep Link is empty.");
                            } else {
                                zzfl packageHelper = ((zzfu) this.zzmi).zzh();
                                List<ResolveInfo> list;
                                if (TextUtils.isEmpty(deepLink)) {
                                    list = null;
                                } else {
                                    // The deep link is only accepted if some activity can open it.
                                    list = packageHelper.zza_3.zzc.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                                }
                                // An empty result means no installed activity can open the link,
                                // so it is logged with the gclid and not used.
                                if (list == null || list.isEmpty()) {
                                    ((zzfu) this.zzmi).zzq().zzg.zza("Deferred Deep Link validation failed. gclid, deep link", gclid, deepLink);
                                } else {
                                    // A "_cmp" event with the gclid and "_cis" is logged through
                                    // zzr with origin "auto" before the broadcast step.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("gclid", gclid);
                                    bundle.putString("_cis", "ddp");
                                    ((zzfu) this.zzmi).zzr.zza("auto", "_cmp", bundle);
                                    zzkv deepLinkHelper = ((zzfu) this.zzmi).zzh();
                                    // The broadcast goes out only when zzkv.zza accepts the link
                                    // together with its timestamp; otherwise the campaign event
                                    // alone is recorded.
                                    if (!TextUtils.isEmpty(deepLink) && deepLinkHelper.zza(deepLink, timestamp)) {
                                        Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                                        deepLinkHelper.zza_3.zzc.sendBroadcast(intent);
                                    }
                                }
                            }
                        } catch (JSONException e2) {
                            ((zzfu) this.zzmi).zzq().zzd.zza("Failed to parse the Deferred Deep Link response. exception", e2);
                        }
                    }
                }
                break;
            // Any id other than 7 (here id 9) passes all five arguments to the held zzkl
            // unchanged.
            default:
                ((zzkl) this.zzmi).zza(name, status, error, body, map);
                break;
        }
    }

    public zza(AnalyticsConnector analyticsConnector) {
        this.$r8$classId = 10;
        this.zzmi = analyticsConnector;
    }

    public zza(UnifiedNativeAdView unifiedNativeAdView) {
        this.$r8$classId = 5;
        this.zzmi = unifiedNativeAdView;
    }

    public zza(zzhb eventLogger) {
        this.$r8$classId = 8;
        this.zzmi = eventLogger;
    }

    public zza(zzkl delegate) {
        this.$r8$classId = 9;
        this.zzmi = delegate;
    }

    public zza(zzfu measurementService) {
        this.$r8$classId = 7;
        this.zzmi = measurementService;
    }

    /**
     * Used for ids that need no wrapped object; zzmi stays null for them, so get() returns null
     * and methods that dereference zzmi fail.
     */
    public zza(int classId) {
        this.$r8$classId = classId;
        // Only id 13 starts with an empty route set.
        if (classId != 13) {
            return;
        }
        this.zzmi = new LinkedHashSet();
    }

    public zza(CctTransportBackend cctTransportBackend) {
        this.$r8$classId = 2;
        this.zzmi = cctTransportBackend;
    }

    /**
     * An instance from this constructor takes the id-3 branch of get() and so acts as a factory
     * for SchedulerConfig.
     */
    public zza(Provider provider) {
        this.$r8$classId = 3;
        this.zzmi = provider;
    }

    public zza(CountDownLatch countDownLatch) {
        this.$r8$classId = 12;
        this.zzmi = countDownLatch;
    }

    public zza(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.$r8$classId = 0;
        this.zzmi = abstractAdViewAdapter;
    }

    /**
     * Sends one HttpRequest and turns the outcome into an HttpResponse. Connect and DNS failures
     * give 500, encode or write failures give 400, 301/302/307 give the Location URL, other
     * non-200 codes give just the code, and a 200 gives the nextRequestWaitMillis parsed from the
     * body.
     */
    public Object apply(Object obj) throws IOException {
        CctTransportBackend cctTransportBackend = (CctTransportBackend) this.zzmi;
        CctTransportBackend.HttpRequest httpRequest = (CctTransportBackend.HttpRequest) obj;
        R$id.d("CctTransportBackend", "Making request to: %s", httpRequest.url);
        URL url = httpRequest.url;
        boolean redirect = true;
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connecting may take at most 30000 ms (30 s); the read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctTransportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here; a redirect status is returned with its Location URL
        // instead.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "2.3.2"));
        // The body written below is gzip-compressed to match this header, and Accept-Encoding
        // allows a gzipped reply.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = httpRequest.apiKey;
        // The key header is sent only when the request carries a key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    // Closing the gzip stream writes its trailer. On an encode failure it is still
                    // closed, any close error is ignored, and the original error is rethrown.
                    cctTransportBackend.dataEncoder.encode(httpRequest.requestBody, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                } catch (Throwable encodeError) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable unused2) {
                    }
                    throw encodeError;
                }
                gzipOutputStream.close();
            } catch (Throwable writeError) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable unused3) {
                    }
                }
                throw writeError;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            R$id.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new CctTransportBackend.HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            R$id.e("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new CctTransportBackend.HttpResponse(400, null, 0L);
        }
        // From here on I/O errors, such as a read timeout, are not caught and propagate to the
        // caller of apply.
        int responseCode = httpURLConnection.getResponseCode();
        R$id.i("CctTransportBackend", "Status Code: " + responseCode);
        R$id.i("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
        StringBuilder sb = new StringBuilder("Content-Encoding: ");
        sb.append(httpURLConnection.getHeaderField("Content-Encoding"));
        R$id.i("CctTransportBackend", sb.toString());
        String locationHeader = "Location";
        // Only 301, 302 and 307 count as redirects; a 308, for example, falls through to the
        // non-200 branch and is returned without a URL.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            redirect = false;
        }
        if (redirect) {
            return new CctTransportBackend.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField(locationHeader)), 0L);
        }
        if (responseCode != 200) {
            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        CctTransportBackend.HttpResponse httpResponse;
        try {
            InputStream responseStream;
            // The body is unzipped only when the header is exactly "gzip"; equals is
            // case-sensitive, so "GZIP" would be read as plain text.
            if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                responseStream = new GZIPInputStream(inputStream);
            } else {
                responseStream = inputStream;
            }
            try {
                // Only nextRequestWaitMillis is kept from the parsed LogResponse; the cast relies
                // on fromJson returning the AutoValue implementation.
                httpResponse = new CctTransportBackend.HttpResponse(responseCode, null, ((AutoValue_LogResponse) LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream)))).nextRequestWaitMillis);
            } catch (Throwable readError) {
                if (responseStream != null) {
                    try {
                        responseStream.close();
                    } catch (Throwable unused) {
                    }
                }
                throw readError;
            }
            // The wrapping stream is closed before the raw one. On any failure each stream is
            // still closed, close errors are ignored, and the first error is rethrown.
            if (responseStream != null) {
                responseStream.close();
            }
        } catch (Throwable streamError) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable unused4) {
                }
            }
            throw streamError;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return httpResponse;
    }
}
