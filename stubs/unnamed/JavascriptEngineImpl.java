// Stand-in for the ad SDK's JavaScript engine (ad services are not rebuilt): it runs no script;
// it takes the query and reports ready to the listener it keeps.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.zzix;

public final class JavascriptEngineImpl implements zzix {
    private zzix.zza readyListener;
    String query;

    public JavascriptEngineImpl(Context context, EngineInfo info, Signals signals, EngineCallback callback) {
    }

    @Override
    public void zza(zzix.zza listener) {
        readyListener = listener;
    }

    @Override
    public void zzam(String query) {
        this.query = query;
        if (readyListener != null) {
            readyListener.zzgu();
        }
    }
}
