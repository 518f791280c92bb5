// Stand-in for the ad SDK's configuration and clock (ad services are not rebuilt): no server
// configuration, so every flag has its default.
package unnamed;

public final class ConfigProvider {
    private static final ConfigProvider instance = new ConfigProvider();
    private static final Clock clock = new Clock() {
        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    };

    public static ConfigProvider getInstance() {
        return instance;
    }

    public static Clock getClock() {
        return clock;
    }

    public <T> T get(ConfigFlags.Flag<T> flag) {
        return flag.defaultValue;
    }

    public interface Clock {
        long currentTimeMillis();
    }
}
