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

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        EngineInfo info = this.info;
        AdEngineLoader.EngineHolder engineHolder = this.holder;
        Signals signals = this.signals;
        EngineCallback listener = this.listener;
        zzix engine = new JavascriptEngineImpl(context, info, signals, listener);
        // The engine is stored in the holder before the ready listener is attached, so the
        // listener finds it there when it fires.
        engineHolder.engine = engine;
        engine.zza(new EngineReadyListener(engineHolder));
        // Loading begins only after the listener is registered.
        engine.zzam(this.query);
    }
}
