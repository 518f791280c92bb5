// Stand-in for the ad SDK's stack trace signal task (ad services are not rebuilt).
package unnamed;

import com.google.android.gms.internal.zzaf;

final class StackTraceTask extends SignalTask {
    StackTraceTask(SignalManager manager, String className, String methodName, zzaf.a signals, int taskIndex, StackTraceElement[] stackTrace) {
        super(manager, className, methodName, (Object) stackTrace);
    }
}
