// Stand-in for the ad SDK's memory signal task (ad services are not rebuilt).
package unnamed;

import com.google.android.gms.internal.zzaf;

final class MemoryTask extends SignalTask {
    MemoryTask(SignalManager manager, String className, String methodName, zzaf.a signals, int taskIndex) {
        super(manager, className, methodName, manager.context);
    }
}
