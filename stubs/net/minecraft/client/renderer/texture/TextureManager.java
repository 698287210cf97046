// Stand-in for the host's net.minecraft.client.renderer.texture.TextureManager: hands out a location for each dynamic texture registered by name.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<String, Integer> dynamicCounts = new HashMap<>();

    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        int n = dynamicCounts.merge(name, 1, Integer::sum);
        return new ResourceLocation("minecraft", "dynamic/" + name + "_" + n);
    }
}
