// Stand-in for the ad SDK's signal tasks' base (ad services are not rebuilt): a task calls the
// method registered under its names, if any, with its arguments.
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

abstract class SignalTask implements Callable<Void> {
    final SignalManager manager;
    final String className, methodName;
    private final Object[] arguments;

    SignalTask(SignalManager manager, String className, String methodName, Object... arguments) {
        this.manager = manager;
        this.className = className;
        this.methodName = methodName;
        this.arguments = arguments;
    }

    @Override
    public Void call() throws Exception {
        Method method = manager.getMethod(className, methodName);
        if (method != null) {
            method.invoke(null, arguments);
        }
        return null;
    }
}
