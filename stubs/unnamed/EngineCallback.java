// Stand-in for the ad SDK's engine callback (ad services are not rebuilt).
package unnamed;

public interface EngineCallback {
}
