// Stand-in for the ad SDK's thread signal task (ad services are not rebuilt).
package unnamed;

import com.google.android.gms.internal.zzaf;

final class ThreadTask extends SignalTask {
    ThreadTask(SignalManager manager, String className, String methodName, zzaf.a signals, int taskIndex) {
        super(manager, className, methodName);
    }
}
