// Stand-in for the ad SDK's view signal task (ad services are not rebuilt).
package unnamed;

import android.view.View;

import com.google.android.gms.internal.zzaf;

final class ViewTask extends SignalTask {
    ViewTask(SignalManager manager, String className, String methodName, zzaf.a signals, int taskIndex, View view) {
        super(manager, className, methodName, view);
    }
}
