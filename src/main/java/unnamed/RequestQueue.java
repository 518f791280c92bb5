/*
 * Keeps, for one ad unit id and slot index, a default RequestParams and a list of PendingRequest
 * entries, each owning its own AdLoadManager. A PendingRequest loads at most once through
 * startRequest, using its own request or else the queue's default, and records the result and
 * start time.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.internal.zziq;
import com.google.android.gms.internal.zziq$1;
import com.google.android.gms.internal.zziq$2;
import com.google.android.gms.internal.zziq$3;
import com.google.android.gms.internal.zziq$4;
import com.google.android.gms.internal.zziq$5;
import com.google.android.gms.internal.zziq$6;
import com.google.android.gms.internal.zzmb;

import java.util.LinkedList;

@zzmb
final class RequestQueue {
    boolean ready;
    final String adUnitId;
    final int slotIndex;

    RequestParams request;
    final LinkedList<PendingRequest> pending = new LinkedList<>();

    final class PendingRequest {
        zziq listener;

        @Nullable
        RequestParams request;
        long timestampMillis;
        AdLoadManager adapter;
        boolean succeeded;
        boolean started;

        PendingRequest(LoaderConfig config, RequestParams request) {
            this(config);
            this.request = request;
        }

        /**
         * Routes all six zziq$ listeners to one zziq, so each PendingRequest has its own zziq fed
         * by its own adapter.
         */
        PendingRequest(LoaderConfig config) {
            this.adapter = new AdLoadManager(config.context.getApplicationContext(), new AdapterFactory(), adUnitId, config.adSize, config.versionInfo, config.managerDependencies);
            this.listener = new zziq();
            this.adapter.addListener(new zziq$1(this.listener));
            this.adapter.addListener(new zziq$2(this.listener));
            this.adapter.addListener(new zziq$3(this.listener));
            this.adapter.addListener(new zziq$4(this.listener));
            this.adapter.addListener(new zziq$5(this.listener));
            this.adapter.addListener(new zziq$6(this.listener));
        }

        final void startRequest() {
            // Makes repeated calls no-ops; started is set only after loadAd returns, alongside the
            // success flag and timestamp.
            if (this.started) {
                return;
            }
            // A null per-entry request falls back to the queue's current default, which dequeue
            // may have replaced.
            RequestParams requestConfiguration = RequestUtils.prepareRequest(this.request != null ? this.request : RequestQueue.this.request);
            Bundle bundle = RequestUtils.getAdMobExtras(requestConfiguration);
            // With no AdMob extras bundle present, a new one is put under the AdMob adapter key so
            // the flag set below reaches the request.
            if (bundle == null) {
                bundle = new Bundle();
                requestConfiguration.networkExtras.putBundle("com.google.ads.mediation.admob.AdMobAdapter", bundle);
            }
            bundle.putBoolean("_skipMediation", true);
            this.succeeded = this.adapter.loadAd(requestConfiguration);
            this.started = true;
            this.timestampMillis = ConfigProvider.getClock().currentTimeMillis();
        }
    }

    RequestQueue(RequestParams request, String adUnitId, int slotIndex) {
        Checks.checkNotNull(request);
        Checks.checkNotNull(adUnitId);
        this.request = request;
        this.adUnitId = adUnitId;
        this.slotIndex = slotIndex;
    }

    final PendingRequest dequeue(@Nullable RequestParams request) {
        if (request != null) {
            this.request = request;
        }
        // A non-null request replaces the default before removal. LinkedList.remove throws
        // NoSuchElementException when the list is empty.
        return this.pending.remove();
    }
}
