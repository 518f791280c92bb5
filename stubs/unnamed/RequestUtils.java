// Stand-in for the ad SDK's request helpers (ad services are not rebuilt).
package unnamed;

import android.os.Bundle;

public final class RequestUtils {
    private RequestUtils() {
    }

    // The SDK's own preparation is not rebuilt: the request goes on as it is.
    public static RequestParams prepareRequest(RequestParams request) {
        return Checks.checkNotNull(request);
    }

    public static Bundle getAdMobExtras(RequestParams request) {
        return request.networkExtras.getBundle("com.google.ads.mediation.admob.AdMobAdapter");
    }
}
