// Stand-in for the ad SDK's mediation adapter factory (ad services are not rebuilt).
package unnamed;

public final class AdapterFactory {
}
