// Stand-in for one of the ad SDK's adapters that hand a loader's events to a zziq
// (ad services are not rebuilt).
package com.google.android.gms.internal;

public final class zziq$6 {
    public final zziq listener;

    public zziq$6(zziq listener) {
        this.listener = listener;
    }
}
