// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.BakedGeoModel: the bones of a loaded geo model.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

public record BakedGeoModel(List<GeoBone> bones) {
    public Optional<GeoBone> getBone(String name) {
        for (GeoBone b : bones) if (b.getName().equals(name)) return Optional.of(b);
        return Optional.empty();
    }
}
