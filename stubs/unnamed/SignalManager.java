// Stand-in for the ad SDK's signal manager (ad services are not rebuilt): it resolves the methods
// registered by their plain class and method names, and runs tasks on its executor.
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SignalManager {
    public ExecutorService executor = Executors.newCachedThreadPool();
    final Context context;
    final boolean debugMode;
    private final Map<String, Method> methods = new HashMap<>();
    private int taskIndex;

    private SignalManager(Context context, boolean debugMode) {
        this.context = context;
        this.debugMode = debugMode;
    }

    // The two names are the SDK's own code source, which this stand-in does not load.
    public static SignalManager create(Context context, String sourceName, String sourceKey, boolean debugMode) {
        return new SignalManager(context, debugMode);
    }

    public void registerMethod(String className, String methodName, List<Class<?>> parameterTypes) {
        try {
            methods.put(className + "#" + methodName, Class.forName(className).getMethod(methodName, parameterTypes.toArray(new Class<?>[0])));
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // Not found: getMethod answers null for it.
        }
    }

    public Method getMethod(String className, String methodName) {
        return methods.get(className + "#" + methodName);
    }

    public synchronized void startCollection() {
        taskIndex++;
    }

    public void finishCollection() {
    }

    public synchronized int getTaskIndex() {
        return taskIndex;
    }
}
