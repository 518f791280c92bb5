// Stand-in for the ad SDK's timing signal task (ad services are not rebuilt).
package unnamed;

import com.google.android.gms.internal.zzaf;

final class TimingTask extends SignalTask {
    TimingTask(SignalManager manager, String className, String methodName, zzaf.a signals, long startTime, int taskIndex) {
        super(manager, className, methodName);
    }
}
