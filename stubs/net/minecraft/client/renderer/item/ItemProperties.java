// Stand-in for the host's net.minecraft.client.renderer.item.ItemProperties: keeps the model properties registered per item and looks them up.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Only per-item entries are searched here; the game first checks properties shared by all items.
 */
public class ItemProperties {
    public static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static ClampedItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(name, function);
        return function;
    }

    public static ItemPropertyFunction getProperty(Item item, ResourceLocation name) {
        Map<ResourceLocation, ItemPropertyFunction> map = PROPERTIES.get(item);
        return map == null ? null : map.get(name);
    }
}
