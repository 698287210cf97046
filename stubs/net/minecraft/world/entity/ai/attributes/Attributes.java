// Stand-in for the host's net.minecraft.world.entity.ai.attributes.Attributes: the vanilla attributes the mod uses, registered as minecraft:<id>.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Attributes {
    public static final Attribute f_22276_ = reg("generic.max_health", 20.0, 1.0, 1024.0);
    public static final Attribute f_22277_ = reg("generic.follow_range", 32.0, 0.0, 2048.0);
    public static final Attribute f_22278_ = reg("generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute f_22279_ = reg("generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final Attribute f_22280_ = reg("generic.flying_speed", 0.4, 0.0, 1024.0);
    public static final Attribute f_22281_ = reg("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute f_22282_ = reg("generic.attack_knockback", 0.0, 0.0, 5.0);
    public static final Attribute f_22283_ = reg("generic.attack_speed", 4.0, 0.0, 1024.0);
    public static final Attribute f_22284_ = reg("generic.armor", 0.0, 0.0, 30.0);
    /**
     * The game also marks several of these as synced to clients, and this stub has no such flag.
     */
    public static final Attribute f_22285_ = reg("generic.armor_toughness", 0.0, 0.0, 20.0);

    private static Attribute reg(String id, double def, double min, double max) {
        return Registry.register(BuiltInRegistries.ATTRIBUTE, "minecraft:" + id, new RangedAttribute("attribute.name." + id, def, min, max));
    }
}
