// Stand-in for the host's net.minecraft.world.entity.MobType: a creature kind that enchantments can care about.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType(), UNDEFINED = f_21640_;
    public static final MobType f_21641_ = new MobType(), UNDEAD = f_21641_;
    public static final MobType f_21642_ = new MobType(), ARTHROPOD = f_21642_;
    public static final MobType f_21643_ = new MobType(), ILLAGER = f_21643_;
    public static final MobType f_21644_ = new MobType(), WATER = f_21644_;
}
