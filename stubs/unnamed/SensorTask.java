// Stand-in for the ad SDK's sensor signal task (ad services are not rebuilt).
package unnamed;

import com.google.android.gms.internal.zzaf;

final class SensorTask extends SignalTask {
    SensorTask(SignalManager manager, String className, String methodName, zzaf.a signals, int taskIndex) {
        super(manager, className, methodName, manager.context);
    }
}
