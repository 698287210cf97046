// Stand-in for GeckoLib's software.bernie.geckolib.core.object.DataTicket: a typed key for data attached to an animation state.
package software.bernie.geckolib.core.object;

public class DataTicket<D> {
    private final String id;

    public DataTicket(String id, Class<? extends D> objectType) { this.id = id; }
    @Override public String toString() { return id; }
}
