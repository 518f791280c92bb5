// Stand-in for the ad SDK's signal record (the SDK is not served here): the fields that
// SignalCollector fills.
package com.google.android.gms.internal;

public final class zzaf {
    public static final class a {
        public String b;
        public Long k, l, m, x, y, z, A, B, C;
        public a_2 a_4;
        public a_2[] a_12;

        // Touch figures.
        public static final class a_2 {
            public Long a_4, b, c, d, e, f, g, h, i, j;
            public Integer a_5, b_3;
        }
    }
}
