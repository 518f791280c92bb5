// Stand-in for the ad SDK's JavaScript engine interface (the SDK is not served here).
package com.google.android.gms.internal;

public interface zzix {
    void zza(zza listener);

    void zzam(String query);

    // Told when the engine is ready.
    interface zza {
        void zzgu();
    }
}
