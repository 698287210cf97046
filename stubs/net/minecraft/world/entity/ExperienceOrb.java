// Stand-in for the host's net.minecraft.world.entity.ExperienceOrb: an orb holding experience points that a touching player takes.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    public static final EntityType<ExperienceOrb> TYPE = net.minecraft.core.Registry.register(net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE, "minecraft:experience_orb",
            EntityType.Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("experience_orb"));
    private int value, age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }
    public ExperienceOrb(Level level, double x, double y, double z, int value) { this(TYPE, level); setPos(x, y, z); this.value = value; }
    @Override protected void m_8097_() { }
    @Override public void m_8119_() {
        super.m_8119_();
        Vec3 m = getDeltaMovement();
        if (!isNoGravity()) setDeltaMovement(m.f_82479_, m.f_82480_ - 0.03, m.f_82481_);
        move(MoverType.SELF, getDeltaMovement());
        m = getDeltaMovement();
        setDeltaMovement(m.f_82479_ * 0.98, m.f_82480_ * 0.98, m.f_82481_ * 0.98);
        if (level().m_5776_()) return;
        if (++age >= 6000) { discard(); return; }
        // Unlike Minecraft, the orb is not drawn toward nearby players and does not merge with
        // other orbs. It gives its points at once with no pickup delay or mending repair.
        for (Player p : level().m_45976_(Player.class, getBoundingBox().m_82400_(0.5))) { p.m_6756_(value); discard(); break; }
    }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Value", value); tag.m_128405_("Age", age); }
    @Override protected void m_7378_(CompoundTag tag) { value = tag.m_128451_("Value"); age = tag.m_128451_("Age"); }
}
