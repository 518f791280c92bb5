// Stand-in for the ad SDK's loader settings (ad services are not rebuilt).
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public final class LoaderConfig {
    public final Context context;
    public final AdSize adSize;
    public final String versionInfo;
    public final Object managerDependencies;

    public LoaderConfig(Context context, AdSize adSize, String versionInfo, Object managerDependencies) {
        this.context = context;
        this.adSize = adSize;
        this.versionInfo = versionInfo;
        this.managerDependencies = managerDependencies;
    }
}
