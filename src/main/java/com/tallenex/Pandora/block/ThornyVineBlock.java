/*
 * Thin floor-layer vine with the same contact harm and WET-driven fire rules as the thorny dirt
 * block, but with higher fire values and a collision box one unit tall. Damage comes from the
 * m_7892_ handler rather than m_141947_, and TitanoboaEntity is again left unharmed.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.entity.TitanoboaEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ThornyVineBlock extends Block {

    public static final BooleanProperty WET = BooleanProperty.m_61465_("wet");

    public ThornyVineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WET, false));
    }


    /**
     * Covers the full 16 by 16 floor area but is only 1 unit high, so collision is a thin layer at
     * the bottom of the block.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Every state gets the same box; WET does not change it.
        return SHAPE;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(WET);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (entity instanceof LivingEntity livingEntity) {
            // The TitanoboaEntity check and the every-10th-f_19797_ test share one condition; any
            // other living entity takes 2.0 damage and the effect with duration 40 at amplifier 1.
            if (!(entity instanceof TitanoboaEntity) && entity.f_19797_ % 10 == 0) {
                livingEntity.m_6469_(level.m_269111_().m_269325_(), 2.0F);
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
            }
        }
        // The parent handling runs after the harm step for every entity, living or not.
        super.m_7892_(state, level, pos, entity);
    }

    @Override
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return !state.m_61143_(WET);
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        // Dry values of 100 and 60 are higher than the dirt block's 60 and 30; wet gives 0 for
        // both.
        return state.m_61143_(WET) ? 0 : 100;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return state.m_61143_(WET) ? 0 : 60;
    }
}
