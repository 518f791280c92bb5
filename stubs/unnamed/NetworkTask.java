// Stand-in for the ad SDK's network signal task (ad services are not rebuilt).
package unnamed;

import com.google.android.gms.internal.zzaf;

final class NetworkTask extends SignalTask {
    NetworkTask(SignalManager manager, String className, String methodName, zzaf.a signals, int taskIndex) {
        super(manager, className, methodName, manager.context);
    }
}
