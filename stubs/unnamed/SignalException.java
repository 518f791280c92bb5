// Stand-in for the ad SDK's signal error (ad services are not rebuilt).
package unnamed;

public class SignalException extends Exception {
    public SignalException() {
    }

    public SignalException(Throwable cause) {
        super(cause);
    }
}
