/*
 * Declares EngineHolder, a Holder subclass with an extra engine field, whose type parameter is
 * named JavascriptEngine.
 */
package unnamed;

import com.google.android.gms.internal.zzmb;

@zzmb
public final class AdEngineLoader {
    public static final class EngineHolder<JavascriptEngine> extends Holder<JavascriptEngine> {
        JavascriptEngine engine;

        public EngineHolder(byte b) {
            this();
        }

        private EngineHolder() {
        }
    }
}
