// Stand-in for the ad SDK's signal source base (ad services are not rebuilt): the touch figures
// a subclass records, and the methods SignalCollector fills in.
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.zzad;
import com.google.android.gms.internal.zzaf;

import java.util.ArrayList;
import java.util.List;

public abstract class SignalSource {
    protected MotionEvent motionEvent;
    protected DisplayMetrics displayMetrics;
    protected boolean detailed;
    protected long touchDownTime, eventDuration, touchCount, touchSize, totalDelta, totalWeight, minEventTime;
    protected final List<MotionEvent> historyEvents = new ArrayList<>();

    protected SignalSource(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    protected abstract zzaf.a buildSignals(Context context, View view);

    protected abstract zzaf.a fillSignals(Context context, zzad.a request);

    protected abstract SignalData parseMotionEvent(MotionEvent motionEvent) throws SignalException;

    protected abstract long getStackTraceSignal(StackTraceElement[] stackTrace) throws SignalException;
}
