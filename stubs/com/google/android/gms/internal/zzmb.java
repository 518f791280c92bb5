// Stand-in for the ad SDK's marker annotation (the SDK is not served here).
package com.google.android.gms.internal;

public @interface zzmb {
}
