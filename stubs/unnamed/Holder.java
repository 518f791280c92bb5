// Stand-in for the ad SDK's result holder (ad services are not rebuilt): keeps the value last set.
package unnamed;

public class Holder<T> {
    private volatile T value;

    public void set(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
