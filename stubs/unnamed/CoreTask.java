// Stand-in for the ad SDK's core signal task (ad services are not rebuilt): it has no method of
// its own to call.
package unnamed;

import com.google.android.gms.internal.zzaf;

final class CoreTask extends SignalTask {
    CoreTask(SignalManager manager, zzaf.a signals) {
        super(manager, null, null);
    }
}
