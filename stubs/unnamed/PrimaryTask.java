// Stand-in for the ad SDK's primary signal task (ad services are not rebuilt).
package unnamed;

import com.google.android.gms.internal.zzad;
import com.google.android.gms.internal.zzaf;

final class PrimaryTask extends SignalTask {
    PrimaryTask(SignalManager manager, String className, String methodName, zzaf.a signals, int taskIndex, boolean enabled, zzad.a request) {
        super(manager, className, methodName, manager.context, enabled, manager.debugMode);
    }
}
