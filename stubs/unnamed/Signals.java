// Stand-in for the ad SDK's signals handed to a new engine (ad services are not rebuilt).
package unnamed;

public final class Signals {
}
