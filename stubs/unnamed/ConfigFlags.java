// Stand-in for the ad SDK's configuration flags (ad services are not rebuilt): each flag has its
// default only.
package unnamed;

public final class ConfigFlags {
    public static final Flag<Boolean> ENABLE_ALL = new Flag<>(false);
    public static final Flag<Boolean> PRIMARY_TASK_FLAG = new Flag<>(false);
    public static final Flag<Boolean> SENSOR_TASK = new Flag<>(false);
    public static final Flag<Boolean> LOCATION_TASK = new Flag<>(false);
    public static final Flag<Boolean> TOUCH_DETAILS = new Flag<>(false);
    public static final Flag<Boolean> VIEW_SCREEN_TASK = new Flag<>(false);
    public static final Flag<Boolean> VIEW_SENSOR_TASK = new Flag<>(false);
    public static final Flag<Boolean> VIEW_LOCATION_TASK = new Flag<>(false);
    public static final Flag<Boolean> VIEW_STACK_TRACE_TASK = new Flag<>(false);
    public static final Flag<Boolean> VIEW_TASK = new Flag<>(false);
    public static final Flag<Long> TASK_TIMEOUT_MS = new Flag<>(2000L);

    private ConfigFlags() {
    }

    public static final class Flag<T> {
        final T defaultValue;

        Flag(T defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
