/*
 * Runnable that builds a JavascriptEngineImpl from the stored context, info, signals and listener,
 * records it in the shared holder, registers an EngineReadyListener on it, and then calls zzam
 * with the query.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.zzix;

public final class EngineStarter implements Runnable {
    final Context context;
    final String query;
    final EngineInfo info;
    final AdEngineLoader loader;
    final AdEngineLoader.EngineHolder holder;
    final Signals signals;
    final EngineCallback listener;

    public EngineStarter(AdEngineLoader loader, Context context, EngineInfo info, AdEngineLoader.EngineHolder holder, Signals signals, EngineCallback listener, String query) {
        this.loader = loader;
        this.context = context;
        this.info = info;
        this.holder = holder;
        this.signals = signals;
        this.listener = listener;
        this.query = query;
    }

    @Override
    public final void run() {
        zzix engine = new JavascriptEngineImpl(this.context, this.info, this.signals, this.listener);
        // Stored before zza registers the listener, because EngineReadyListener reads
        // holder.engine when its callback fires.
        this.holder.engine = engine;
        engine.zza(new EngineReadyListener(this.holder));
        engine.zzam(this.query);
    }
}
