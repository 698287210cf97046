// Stand-in for GeckoLib's software.bernie.geckolib.GeckoLib: the library's one-time start.
package software.bernie.geckolib;

public class GeckoLib {
    public static synchronized void initialize() { }
}
