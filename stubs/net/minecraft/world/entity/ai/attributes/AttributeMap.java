// Stand-in for the host's net.minecraft.world.entity.ai.attributes.AttributeMap: an entity's attribute instances, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }
    /**
     * No change callback goes to the new instance, unlike the game's map, so nothing marks
     * attributes as changed for syncing.
     */
    @Nullable public AttributeInstance getInstance(Attribute a) { return instances.computeIfAbsent(a, supplier::createInstance); }
    public double getValue(Attribute a) {
        AttributeInstance i = getInstance(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return i.getValue();
    }
}
