// Stand-in for the ad SDK's session signal task (ad services are not rebuilt).
package unnamed;

import com.google.android.gms.internal.zzaf;

final class SessionTask extends SignalTask {
    SessionTask(SignalManager manager, String className, String methodName, zzaf.a signals, int taskIndex) {
        super(manager, className, methodName);
    }
}
