// Stand-in for the ad SDK's header signal task (ad services are not rebuilt).
package unnamed;

import com.google.android.gms.internal.zzaf;

final class HeaderTask extends SignalTask {
    HeaderTask(SignalManager manager, String className, String methodName, zzaf.a signals, int taskIndex) {
        super(manager, className, methodName);
    }
}
