// Stand-in for the ad SDK's engine description handed to a new engine (ad services are not rebuilt).
package unnamed;

public final class EngineInfo {
}
