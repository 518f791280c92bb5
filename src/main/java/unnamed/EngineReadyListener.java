/*
 * Callback that, when zzgu is invoked, passes the holder's stored engine, cast to zzix, to the
 * holder's set method.
 */
package unnamed;

import com.google.android.gms.internal.zzix;

final class EngineReadyListener implements zzix.zza {
    final AdEngineLoader.EngineHolder holder;

    EngineReadyListener(AdEngineLoader.EngineHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void zzgu() {
        this.holder.set((zzix) this.holder.engine);
    }
}
