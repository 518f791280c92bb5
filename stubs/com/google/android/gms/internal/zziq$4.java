// Stand-in for one of the ad SDK's adapters that hand a loader's events to a zziq
// (ad services are not rebuilt).
package com.google.android.gms.internal;

public final class zziq$4 {
    public final zziq listener;

    public zziq$4(zziq listener) {
        this.listener = listener;
    }
}
