/*
 * Gathers signals into a zzaf.a object in two ways: by reflectively calling static methods held in
 * one process-wide SignalManager, and by running collection tasks on that manager's executor. The
 * manager is created lazily once and shared by every instance, with its methods registered before
 * other threads can see it. initialize also records a start time in seconds, which timing tasks
 * receive. buildSignals opens a collection with startCollection, copies touch data from inherited
 * event fields, queues view tasks chosen by ConfigProvider flags, waits for them with a timeout
 * and closes with finishCollection; fillSignals does the same for a request but skips the touch
 * step.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.zzad;
import com.google.android.gms.internal.zzaf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class SignalCollector extends SignalSource {
    /**
     * Guards the one-time creation of sharedManager; initialize synchronizes on the class instead,
     * so this lock only covers manager creation.
     */
    protected static final Object LOCK = new Object();
    private static final String TAG = SignalCollector.class.getSimpleName();
    /**
     * Set once by initialize and never reset, so later initialize calls leave startTime and the
     * manager as they are.
     */
    static boolean initialized = false;
    /**
     * Seconds since the epoch at first initialize, handed to every TimingTask; it stays 0 if tasks
     * are built before initialize runs.
     */
    private static long startTime = 0;
    /**
     * Volatile so the double-checked read in getOrCreateManager sees a fully registered manager;
     * parseMotionEvent, getStackTraceSignal and executeTasks read it directly.
     */
    protected static volatile SignalManager sharedManager = null;
    /**
     * Copied into signals.b, but only when it is non-empty.
     */
    protected String configName;
    /**
     * Reaches the manager only if this instance is the first to create it; once sharedManager
     * exists, the flag has no effect there.
     */
    protected boolean debugMode = false;
    protected boolean reportingEnabled = false;
    protected boolean loggingEnabled = false;

    /**
     * Double-checked locking: the unlocked null test avoids contention once the manager exists,
     * and the second test under LOCK stops two threads from both creating one.
     */
    private static SignalManager getOrCreateManager(final Context context, boolean debugMode) {
        if (sharedManager == null) {
            synchronized (LOCK) {
                if (sharedManager == null) {
                    SignalManager signalManager = SignalManager.create(
                            context,
                            "",
                            "",
                            debugMode);
                    // Registration happens before the assignment below, so no thread reading
                    // sharedManager can see a manager whose methods are not yet registered.
                    registerMethods(signalManager);
                    sharedManager = signalManager;
                }
            }
        }
        return sharedManager;
    }

    /**
     * Registers 18 static method lookups with their parameter types, which the manager needs to
     * resolve each Method: seven take a Context, two take a MotionEvent and DisplayMetrics, six
     * take nothing, and the rest take Context with two booleans, a StackTraceElement array, or a
     * View.
     */
    private static void registerMethods(SignalManager signalManager) {
        signalManager.registerMethod("",
                "", Collections.<Class<?>>singletonList(Context.class));
        signalManager.registerMethod("",
                "", Collections.<Class<?>>singletonList(Context.class));
        signalManager.registerMethod("",
                "", Collections.<Class<?>>singletonList(Context.class));
        signalManager.registerMethod("",
                "", Collections.<Class<?>>singletonList(Context.class));
        signalManager.registerMethod("",
                "", Collections.<Class<?>>singletonList(Context.class));
        signalManager.registerMethod("",
                "", Collections.<Class<?>>singletonList(Context.class));
        signalManager.registerMethod("",
                "", Collections.<Class<?>>singletonList(Context.class));
        signalManager.registerMethod("",
                "", Arrays.<Class<?>>asList(MotionEvent.class, DisplayMetrics.class));
        signalManager.registerMethod("",
                "", Arrays.<Class<?>>asList(MotionEvent.class, DisplayMetrics.class));
        signalManager.registerMethod("",
                "", Collections.<Class<?>>emptyList());
        signalManager.registerMethod("",
                "", Collections.<Class<?>>emptyList());
        signalManager.registerMethod("",
                "", Collections.<Class<?>>emptyList());
        signalManager.registerMethod("",
                "", Collections.<Class<?>>emptyList());
        signalManager.registerMethod("",
                "", Collections.<Class<?>>emptyList());
        signalManager.registerMethod("",
                "", Collections.<Class<?>>emptyList());
        signalManager.registerMethod("",
                "", Arrays.<Class<?>>asList(Context.class, boolean.class, boolean.class));
        signalManager.registerMethod("",
                "", Arrays.<Class<?>>asList(StackTraceElement[].class));
        signalManager.registerMethod("",
                "", Arrays.<Class<?>>asList(View.class));
    }

    // Invokes the registered static method reflectively with the event and display metrics.
    private static SignalData invokeMotionEventMethod(SignalManager signalManager, MotionEvent motionEvent, DisplayMetrics displayMetrics) throws SignalException {
        // A missing method or a null event fails fast with a bare SignalException; a null
        // displayMetrics is still passed through to the invoked method.
        Method remoteMethod = signalManager.getMethod("", "");
        if (remoteMethod != null && motionEvent != null) {
            try {
                // The null receiver is what makes this a static call; the returned String is
                // parsed by the SignalData constructor.
                return new SignalData((String) remoteMethod.invoke(null, motionEvent, displayMetrics));
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new SignalException(e);
            }
        } else {
            throw new SignalException();
        }
    }

    /**
     * Runs a full view-based collection: the touch step runs on the calling thread, then the tasks
     * run on the executor, and the call blocks until they end or time out. All tasks write into
     * the same signals object, which is returned after finishCollection.
     */
    @Override
    protected zzaf.a buildSignals(final Context context, final View view) {
        final zzaf.a signals = new zzaf.a();
        if (!TextUtils.isEmpty(configName)) {
            signals.b = configName;
        }
        final SignalManager signalManager = SignalCollector.getOrCreateManager(context, debugMode);
        signalManager.startCollection();
        fillRequestInfo(signalManager, signals);
        final List<Callable<Void>> list = new ArrayList<>();
        if (signalManager.executor != null) {
            // Read once, so every task in this collection shares the same index.
            final int taskIndex = signalManager.getTaskIndex();
            list.add(new CoreTask(signalManager, signals));
            list.add(new HeaderTask(signalManager, "", "", signals, taskIndex));
            list.add(new TimingTask(signalManager, "", "", signals, startTime, taskIndex));
            list.add(new BatteryTask(signalManager, "", "", signals, taskIndex));
            list.add(new NetworkTask(signalManager, "", "", signals, taskIndex));
            list.add(new MemoryTask(signalManager, "", "", signals, taskIndex));
            // ENABLE_ALL turns on the screen, sensor, location and stack-trace tasks, but not
            // ViewTask, which needs its own VIEW_TASK flag.
            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_SCREEN_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                list.add(new ScreenTask(signalManager, "", "", signals, taskIndex));
            }

            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_SENSOR_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                list.add(new SensorTask(signalManager, "", "", signals, taskIndex));
            }

            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_LOCATION_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                list.add(new LocationTask(signalManager, "", "", signals, taskIndex));
            }

            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_STACK_TRACE_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                // The trace is taken here on the caller's thread, so it shows the call path into
                // buildSignals rather than an executor thread's stack.
                list.add(new StackTraceTask(signalManager, "", "", signals, taskIndex, new Throwable().getStackTrace()));
            }

            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_TASK)) {
                list.add(new ViewTask(signalManager, "", "", signals, taskIndex, view));
            }
        }
        SignalCollector.executeTasks(list);
        signalManager.finishCollection();
        return signals;
    }

    /**
     * Builds the task list for request-based collection without checking the executor; runTasks
     * makes that check before using this list. Eleven tasks are always added, and sensor and
     * location tasks are added only when their flag or ENABLE_ALL is set.
     */
    protected List<Callable<Void>> buildTasks(final SignalManager signalManager, final zzaf.a signals, final zzad.a request) {
        int n = signalManager.getTaskIndex();
        List<Callable<Void>> list = new ArrayList<Callable<Void>>();
        // PrimaryTask is always queued; the flag only picks the boolean passed to it.
        if (ConfigProvider.getInstance().get(ConfigFlags.PRIMARY_TASK_FLAG) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
            list.add(new PrimaryTask(signalManager, "", "", signals, n, true, request));
        } else {
            list.add(new PrimaryTask(signalManager, "", "", signals, n, false, request));
        }
        list.add(new TimingTask(signalManager, "", "", signals, SignalCollector.startTime, n));
        list.add(new HeaderTask(signalManager, "", "", signals, n));
        list.add(new StorageTask(signalManager, "", "", signals, n));
        list.add(new ThreadTask(signalManager, "", "", signals, n));
        list.add(new AppTask(signalManager, "", "", signals, n));
        list.add(new ScreenTask(signalManager, "", "", signals, n));
        list.add(new SessionTask(signalManager, "", "", signals, n));
        list.add(new NetworkTask(signalManager, "", "", signals, n));
        list.add(new BatteryTask(signalManager, "", "", signals, n));
        list.add(new MemoryTask(signalManager, "", "", signals, n));
        if (ConfigProvider.getInstance().get(ConfigFlags.SENSOR_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
            list.add(new SensorTask(signalManager, "", "", signals, n));
        }
        if (ConfigProvider.getInstance().get(ConfigFlags.LOCATION_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
            list.add(new LocationTask(signalManager, "", "", signals, n));
        }
        return list;
    }

    /**
     * Returns an empty list when the manager has no executor, which executeTasks then treats as
     * nothing to run.
     */
    private static List<Callable<Void>> buildViewTasks(final SignalManager signalManager, final zzaf.a signals, final View view) {
        final List<Callable<Void>> list = new ArrayList<Callable<Void>>();
        if (signalManager.executor != null) {
            int taskIndex = signalManager.getTaskIndex();
            list.add(new CoreTask(signalManager, signals));
            list.add(new HeaderTask(signalManager, "", "", signals, taskIndex));
            list.add(new TimingTask(signalManager, "", "", signals, SignalCollector.startTime, taskIndex));
            list.add(new BatteryTask(signalManager, "", "", signals, taskIndex));
            list.add(new NetworkTask(signalManager, "", "", signals, taskIndex));
            list.add(new MemoryTask(signalManager, "", "", signals, taskIndex));
            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_SCREEN_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                list.add(new ScreenTask(signalManager, "", "", signals, taskIndex));
            }
            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_SENSOR_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                list.add(new SensorTask(signalManager, "", "", signals, taskIndex));
            }
            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_LOCATION_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                list.add(new LocationTask(signalManager, "", "", signals, taskIndex));
            }
            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_STACK_TRACE_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                list.add(new StackTraceTask(signalManager, "", "", signals, taskIndex, new Throwable().getStackTrace()));
            }
            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_TASK)) {
                list.add(new ViewTask(signalManager, "", "", signals, taskIndex, view));
            }
        }
        return list;
    }

    /**
     * With no executor, no tasks are built and signals keeps only what fillSignals set before this
     * call.
     */
    protected void runTasks(final SignalManager signalManager, final zzaf.a signals, final zzad.a request) {
        if (signalManager.executor != null) {
            SignalCollector.executeTasks(buildTasks(signalManager, signals, request));
        }
    }

    /**
     * Fills the touch fields and runs the view tasks, but does not call startCollection or
     * finishCollection, so the caller must open and close the collection.
     */
    private void populateAndRun(final SignalManager signalManager, final zzaf.a signals, final View view) {
        fillRequestInfo(signalManager, signals);
        List<Callable<Void>> list = new ArrayList<>();
        if (signalManager.executor != null) {
            int n = signalManager.getTaskIndex();
            list.add(new CoreTask(signalManager, signals));
            list.add(new HeaderTask(signalManager, "", "", signals, n));
            list.add(new TimingTask(signalManager, "", "", signals, SignalCollector.startTime, n));
            list.add(new BatteryTask(signalManager, "", "", signals, n));
            list.add(new NetworkTask(signalManager, "", "", signals, n));
            list.add(new MemoryTask(signalManager, "", "", signals, n));
            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_SCREEN_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                list.add(new ScreenTask(signalManager, "", "", signals, n));
            }
            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_SENSOR_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                list.add(new SensorTask(signalManager, "", "", signals, n));
            }
            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_LOCATION_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                list.add(new LocationTask(signalManager, "", "", signals, n));
            }
            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_STACK_TRACE_TASK) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                list.add(new StackTraceTask(signalManager, "", "", signals, n, new Throwable().getStackTrace()));
            }
            if (ConfigProvider.getInstance().get(ConfigFlags.VIEW_TASK)) {
                list.add(new ViewTask(signalManager, "", "", signals, n, view));
            }
        }
        SignalCollector.executeTasks(list);
    }

    /**
     * Copies touch data into signals in three stages, each of which survives failures in the
     * others. First comes a reflective summary of the current event plus an optional touch-detail
     * block, then the inherited counters, then one entry per history event. A SignalException in
     * the first stage drops only the data not yet written.
     */
    private void fillRequestInfo(SignalManager signalManager, zzaf.a signals) {
        try {
            SignalData signalData = invokeMotionEventMethod(signalManager, motionEvent, displayMetrics);
            signals.k = signalData.x;
            signals.l = signalData.y;
            signals.m = signalData.z;
            // The w and v values are copied only in detailed mode; otherwise signals.x and
            // signals.y keep their defaults.
            if (detailed) {
                signals.x = signalData.w;
                signals.y = signalData.v;
            }

            if (ConfigProvider.getInstance().get(ConfigFlags.TOUCH_DETAILS) || ConfigProvider.getInstance().get(ConfigFlags.ENABLE_ALL)) {
                zzaf.a.a_2 touchSignals = new zzaf.a.a_2();
                // This goes through parseMotionEvent, which reads sharedManager rather than the
                // signalManager argument; if it throws, k, l and m are already set but a_4 stays
                // unset.
                SignalData touchData = parseMotionEvent(motionEvent);
                touchSignals.a_4 = touchData.x;
                touchSignals.b = touchData.y;
                touchSignals.g = touchData.z;
                if (detailed) {
                    touchSignals.c = touchData.v;
                    touchSignals.e = touchData.w;
                    touchSignals.a_5 = touchData.primaryFlag != 0L ? 1 : 0;
                    // The guard keeps double division by zero from yielding Infinity or NaN, which
                    // Math.round would turn into Long.MAX_VALUE or 0. For example, totalDelta 250
                    // over eventDuration 100 gives 2.5, which rounds to d = 3.
                    if (eventDuration > 0L) {
                        // d is left null when displayMetrics is null, but f is still computed.
                        touchSignals.d = displayMetrics != null
                                ? Long.valueOf(Math.round((double) totalDelta / eventDuration))
                                : null;
                        touchSignals.f = Math.round((double) totalWeight / eventDuration);
                    }
                    touchSignals.i = touchData.primaryValue;
                    touchSignals.h = touchData.secondaryValue;
                    touchSignals.b_3 = touchData.secondaryFlag != 0L ? 1 : 0;
                    if (minEventTime > 0L) {
                        touchSignals.j = minEventTime;
                    }
                }
                signals.a_4 = touchSignals;
            }

        } catch (SignalException ignored) {
        }
        // Each counter is copied only when positive, so a zero or negative value leaves the
        // matching field at its default.
        if (touchDownTime > 0L) {
            signals.B = touchDownTime;
        }
        if (eventDuration > 0L) {
            signals.A = eventDuration;
        }
        if (touchCount > 0L) {
            signals.z = touchCount;
        }
        if (touchSize > 0L) {
            signals.C = touchSize;
        }
        try {
            // The last history entry is skipped.
            int realEvents = historyEvents.size() - 1;
            if (realEvents > 0) {
                signals.a_12 = new zzaf.a.a_2[realEvents];
                for (int i = 0; i < realEvents; i++) {
                    final SignalData historyData = invokeMotionEventMethod(signalManager, historyEvents.get(i), displayMetrics);
                    final zzaf.a.a_2 historySignals = new zzaf.a.a_2();
                    historySignals.a_4 = historyData.x;
                    historySignals.b = historyData.y;
                    signals.a_12[i] = historySignals;
                }
            }
        } catch (SignalException ignored) {
            // One failed conversion discards the whole array, including entries already filled, so
            // a_12 is never partly populated.
            signals.a_12 = null;
        }
    }

    /**
     * Blocks the caller until every task finishes or TASK_TIMEOUT_MS passes; invokeAll cancels any
     * task still running at the deadline. It uses sharedManager's executor rather than a passed
     * manager, and it discards the returned futures, so task exceptions are not seen here.
     */
    protected static void executeTasks(List<Callable<Void>> list) {
        if (SignalCollector.sharedManager != null) {
            ExecutorService executor = SignalCollector.sharedManager.executor;
            if (executor != null && !list.isEmpty()) {
                try {
                    executor.invokeAll(list, ConfigProvider.getInstance().get(ConfigFlags.TASK_TIMEOUT_MS), TimeUnit.MILLISECONDS);
                } catch (InterruptedException ex) {
                    Log.d(TAG, String.format("class methods got exception: %s",
                            SystemUtils.stackTraceOf(ex)));
                    // Restores the interrupt flag cleared by the InterruptedException so the
                    // caller can still see it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Needs sharedManager to exist already, so initialize or another collection must run first;
     * the displayMetrics passed in is the inherited field, not a parameter.
     */
    @Override
    protected final SignalData parseMotionEvent(final MotionEvent motionEvent) throws SignalException {
        final Method remoteMethod = SignalCollector.sharedManager.getMethod("", "");
        if (remoteMethod == null || motionEvent == null) {
            throw new SignalException();
        }
        try {
            return new SignalData((String) remoteMethod.invoke(null, motionEvent, displayMetrics));
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new SignalException(e);
        }
    }

    /**
     * Shares the precondition on sharedManager; the String returned by the static method is parsed
     * by StackTraceSignal, and its value is the result.
     */
    @Override
    protected final long getStackTraceSignal(final StackTraceElement[] array) throws SignalException {
        final Method remoteMethod = SignalCollector.sharedManager.getMethod("", "");
        if (remoteMethod == null || array == null) {
            throw new SignalException();
        }
        try {
            // Wrapped so the array is passed as a single argument, not spread as varargs.
            final StackTraceSignal stackTraceSignal = new StackTraceSignal((String) remoteMethod.invoke(null, new Object[]{array}));
            return stackTraceSignal.value;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new SignalException(e);
        }
    }

    /**
     * Leaves debugMode false; use the three-argument constructor to request debug mode for a
     * manager this instance would create.
     */
    protected SignalCollector(final Context context, final String configName) {
        super(context);
        this.configName = configName;
        this.debugMode = false;
    }

    protected SignalCollector(final Context context, final String configName, final boolean debugMode) {
        super(context);
        this.configName = configName;
        this.debugMode = debugMode;
    }

    /**
     * Synchronized on the class, so concurrent first calls record one startTime and one manager.
     * The time is stored in whole seconds: for example, 1,700,000,123 ms becomes 1,700,000.
     */
    protected static synchronized void initialize(final Context context, boolean debugMode) {
        if (!SignalCollector.initialized) {
            SignalCollector.startTime = SystemUtils.timeMillis() / 1000L;
            sharedManager = getOrCreateManager(context, debugMode);
            SignalCollector.initialized = true;
        }
    }

    /**
     * Runs a request-based collection: unlike buildSignals, it skips the touch step and fills
     * signals only from the tasks buildTasks chooses. startCollection and finishCollection bracket
     * the tasks.
     */
    @Override
    protected final zzaf.a fillSignals(final Context context, final zzad.a request) {
        zzaf.a signals = new zzaf.a();
        if (!TextUtils.isEmpty(configName)) {
            signals.b = configName;
        }
        SignalManager signalManager = getOrCreateManager(context, debugMode);
        signalManager.startCollection();
        runTasks(signalManager, signals, request);
        signalManager.finishCollection();
        return signals;
    }
}
