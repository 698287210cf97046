// Stand-in for the host's net.minecraft.world.damagesource.DamageSource: a damage type with the entity that caused it and the one that dealt it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

/**
 * Holds a DamageType directly and asks it for the bypass flags, whereas Minecraft's source holds a
 * registry holder and checks damage type tags.
 */
public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity causingEntity, directEntity;

    public DamageSource(DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) { this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity; }
    public DamageSource(DamageType type, @Nullable Entity entity) { this(type, entity, entity); }
    public DamageSource(DamageType type) { this(type, null, null); }
    @Nullable public Entity m_7639_() { return causingEntity; }
    @Nullable public Entity getEntity() { return m_7639_(); }
    @Nullable public Entity m_7640_() { return directEntity; }
    public boolean bypassesArmor() { return type.bypassesArmor(); }
    public boolean bypassesInvulnerability() { return type.bypassesInvulnerability(); }
    @Override public String toString() { return "DamageSource (" + type.msgId() + ")"; }
}
