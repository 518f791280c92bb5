// Stand-in for the ad SDK's ad request record (the SDK is not served here).
package com.google.android.gms.internal;

public final class zzad {
    public static final class a {
    }
}
