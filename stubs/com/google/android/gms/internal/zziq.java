// Stand-in for the ad SDK's listener that a pending ad request's loader reports to
// (ad services are not rebuilt).
package com.google.android.gms.internal;

public final class zziq {
}
