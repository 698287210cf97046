// Stand-in for GeckoLib's software.bernie.geckolib.GeckoLib: the library's one-time start.
package software.bernie.geckolib;

public class GeckoLib {
    public static final String MOD_ID = "geckolib";
    private static boolean initialized;

    public static synchronized void initialize() { initialized = true; }
    public static boolean isInitialized() { return initialized; }
}
