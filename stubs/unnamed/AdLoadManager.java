// Stand-in for the ad SDK's ad loader (ad services are not rebuilt): it keeps its listeners and
// accepts one load, which never brings an ad.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

public final class AdLoadManager {
    final List<Object> listeners = new ArrayList<>();
    private boolean loading;

    public AdLoadManager(Context context, AdapterFactory factory, String adUnitId, AdSize adSize, String versionInfo, Object managerDependencies) {
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    // True when this call starts a load, false while one is under way.
    public boolean loadAd(RequestParams request) {
        if (loading) {
            return false;
        }
        loading = true;
        return true;
    }
}
