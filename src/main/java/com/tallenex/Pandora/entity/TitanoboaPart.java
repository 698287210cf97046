/*
 * One body segment of a titanoboa: a Forge part entity that TitanoboaEntity moves behind its head
 * every tick and resizes with setSize as the snake grows. It is never saved with the world, and
 * any damage it takes is passed on to the snake it belongs to.
 */
package com.tallenex.Pandora.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.entity.PartEntity;

public class TitanoboaPart extends PartEntity<TitanoboaEntity> {
    public final TitanoboaEntity parentMob;
    private EntityDimensions size;

    public TitanoboaPart(TitanoboaEntity parent, String name, float width, float height) {
        super(parent);
        this.parentMob = parent;
        this.size = EntityDimensions.m_20395_(width, height);
        this.m_6210_();
    }

    public void setSize(float width, float height) {
        this.size = EntityDimensions.m_20395_(width, height);
        this.m_6210_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return this.size;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return !this.m_6673_(source) && this.parentMob.m_6469_(source, amount);
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_7306_(Entity entity) {
        return this == entity || this.parentMob == entity;
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
