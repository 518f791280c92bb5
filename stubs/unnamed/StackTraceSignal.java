// Stand-in for the ad SDK's stack trace signal (ad services are not rebuilt): the number a
// resolved method returns.
package unnamed;

public final class StackTraceSignal {
    public final long value;

    public StackTraceSignal(String data) {
        value = Long.parseLong(data.trim());
    }
}
