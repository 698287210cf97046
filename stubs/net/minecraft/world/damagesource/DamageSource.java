// Stand-in for the host's net.minecraft.world.damagesource.DamageSource: a damage type with the entity that caused it and the one that dealt it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity causingEntity, directEntity;

    public DamageSource(DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) { this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity; }
    public DamageSource(DamageType type, @Nullable Entity entity) { this(type, entity, entity); }
    public DamageSource(DamageType type) { this(type, null, null); }
    public DamageType m_269415_() { return type; }
    public DamageType type() { return m_269415_(); }
    public String m_19385_() { return type.msgId(); }
    public String getMsgId() { return m_19385_(); }
    @Nullable public Entity m_7639_() { return causingEntity; }
    @Nullable public Entity getEntity() { return m_7639_(); }
    @Nullable public Entity m_7640_() { return directEntity; }
    @Nullable public Entity getDirectEntity() { return m_7640_(); }
    public boolean m_269014_() { return causingEntity != directEntity; }
    public boolean isIndirect() { return m_269014_(); }
    @Nullable public Vec3 m_7270_() { return directEntity == null ? null : directEntity.position(); }
    public boolean bypassesArmor() { return type.bypassesArmor(); }
    public boolean bypassesInvulnerability() { return type.bypassesInvulnerability(); }
    public boolean isFire() { return type.isFire(); }
    @Override public String toString() { return "DamageSource (" + type.msgId() + ")"; }
}
