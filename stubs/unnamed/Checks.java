// Stand-in for the ad SDK's argument checks (ad services are not rebuilt).
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
