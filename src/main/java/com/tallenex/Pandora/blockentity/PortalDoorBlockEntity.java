/*
 * Drives a door block's open and close animations through GeckoLib and emits particles on keyframe
 * cues. One controller picks OPEN_ANIM or CLOSE_ANIM from the block state's OPEN property each
 * time it is evaluated. A custom instruction keyframe named "dust" triggers a particle burst,
 * which acts only on a server level. The save and load overrides add nothing beyond the base
 * class.
 */
package com.tallenex.Pandora.blockentity;

import com.tallenex.Pandora.block.PortalDoorBlock;
import com.tallenex.Pandora.particle.PandoraParticles;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PortalDoorBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * The per-instance animation cache is created once and handed to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    /**
     * Each animation plays its transition once and then loops the matching idle animation.
     */
    protected static final RawAnimation OPEN_ANIM = RawAnimation.begin().thenPlay("animation.portal.open").thenLoop("animation.portal.idle_open");
    protected static final RawAnimation CLOSE_ANIM = RawAnimation.begin().thenPlay("animation.portal.close").thenLoop("animation.portal.idle_close");

    public PortalDoorBlockEntity(BlockPos pos, BlockState state) {
        super(ModEntities.PORTAL_DOOR_BE.get(), pos, state);
    }

    private void spawnDustParticles() {
        Level level = this.m_58904_();
        BlockPos pos = this.m_58899_();
        
        // A null level or a non-server level returns with no particles, since the burst is sent
        // through ServerLevel.
        if (level != null && !level.m_5776_() && level instanceof ServerLevel serverLevel) {
            double x = pos.m_123341_() + 0.5;
            double y = pos.m_123342_() + 0.5;
            double z = pos.m_123343_() + 0.5;
            
            // Each of the three calls spreads its count of 10, 8 or 12 particles around the block
            // centre, by 0.4 on each axis and at speed 0.02.
            serverLevel.m_8767_(PandoraParticles.DUST_MOTE.get(), x, y, z, 10, 0.4D, 0.4D, 0.4D, 0.02D);
            serverLevel.m_8767_(PandoraParticles.MOSS_MOTE.get(), x, y, z, 8, 0.4D, 0.4D, 0.4D, 0.02D);
            serverLevel.m_8767_(PandoraParticles.AZURE_POLLEN.get(), x, y, z, 12, 0.4D, 0.4D, 0.4D, 0.02D);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 5 is the blend time in ticks when the controller switches between animations.
        AnimationController<PortalDoorBlockEntity> controller = new AnimationController<>(this, "controller", 5, this::predicate);
        
        controller.setCustomInstructionKeyframeHandler(event -> {
            // Only the exact instruction string "dust" fires a burst, and every other keyframe
            // instruction is ignored.
            if ("dust".equals(event.getKeyframeData().getInstructions())) {
                spawnDustParticles();
            }
        });
        
        controllers.add(controller);
    }

    private PlayState predicate(AnimationState<PortalDoorBlockEntity> event) {
        BlockState state = this.m_58900_();
        
        // A state without the OPEN property stops the controller instead of reading a value it
        // lacks.
        if (state.m_61138_(PortalDoorBlock.OPEN)) {
            boolean isOpen = state.m_61143_(PortalDoorBlock.OPEN);
            if (isOpen) {
                return event.setAndContinue(OPEN_ANIM);
            } else {
                return event.setAndContinue(CLOSE_ANIM);
            }
        }
        return PlayState.STOP;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
