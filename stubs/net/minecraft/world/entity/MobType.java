// Stand-in for the host's net.minecraft.world.entity.MobType: a creature kind that enchantments can care about.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType();
    public static final MobType f_21644_ = new MobType();
}
