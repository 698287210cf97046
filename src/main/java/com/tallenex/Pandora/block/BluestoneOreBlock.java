/*
 * Implements a directional crystal ore that rests against one supporting face, recorded in FACING.
 * Placement picks a facing whose supporting block has a sturdy face toward the crystal, the shape
 * follows FACING, and a change on the support side removes the block once it can no longer hold.
 * Drops are built in m_49635_ as BLUESTONE only, with silk-touch and fortune handling, while
 * experience is left to DropExperienceBlock; it also emits AZURE_POLLEN particles at random.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.particle.PandoraParticles;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BluestoneOreBlock extends DropExperienceBlock {

    /**
     * FACING points away from the supporting block, so UP means the support is below; every shape
     * box is 12/16 across and reaches 13/16 out from that support.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    // Crystal attached to the top face, pointing up
    protected static final VoxelShape UP_AABB    = Block.m_49796_(2, 0,  2, 14, 13, 14);
    // Crystal attached to the bottom face, pointing down
    protected static final VoxelShape DOWN_AABB  = Block.m_49796_(2, 3,  2, 14, 16, 14);
    // Crystal attached to the north face, pointing north
    protected static final VoxelShape NORTH_AABB = Block.m_49796_(2, 2,  3, 14, 14, 16);
    // Crystal attached to the south face, pointing south
    protected static final VoxelShape SOUTH_AABB = Block.m_49796_(2, 2,  0, 14, 14, 13);
    // Crystal attached to the east face, pointing east
    protected static final VoxelShape EAST_AABB  = Block.m_49796_(0, 2,  2, 13, 14, 14);
    // Crystal attached to the west face, pointing west
    protected static final VoxelShape WEST_AABB  = Block.m_49796_(3, 2,  2, 16, 14, 14);

    public BluestoneOreBlock(BlockBehaviour.Properties properties) {
        // DropExperienceBlock handles XP drops (2-5 XP for ore)
        super(properties, UniformInt.m_146622_(2, 5));
        // UP is the default, so a default state models a crystal resting on the block below.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.UP));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(FACING)) {
            case DOWN  -> DOWN_AABB;
            case NORTH -> NORTH_AABB;
            case SOUTH -> SOUTH_AABB;
            case WEST  -> WEST_AABB;
            case EAST  -> EAST_AABB;
            case UP    -> UP_AABB;
        };
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        // backPos is the clicked block, one step against the clicked face; clicking the top of a
        // block gives clickedFace UP and backPos below, so the crystal faces UP.
        BlockPos backPos = context.m_8083_().m_121945_(clickedFace.m_122424_());

        // Try to attach to the face we clicked (the one the player is placing onto)
        if (context.m_43725_().m_8055_(backPos).m_60783_(
                context.m_43725_(), backPos, clickedFace)) {
            return this.m_49966_().m_61124_(FACING, clickedFace);
        }

        // Try nearest neighbors for a valid sturdy attachment face
        for (Direction dir : context.m_6232_()) {
            BlockPos adjacent = context.m_8083_().m_121945_(dir);
            if (context.m_43725_().m_8055_(adjacent).m_60783_(
                    context.m_43725_(), adjacent, dir.m_122424_())) {
                return this.m_49966_().m_61124_(FACING, dir.m_122424_());
            }
        }
        // null when neither the clicked block nor any supplied neighbor has a sturdy face toward
        // this position.
        return null;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // Re-attachment is tried only on the server, and only when m_7898_ reports that the
        // current support is gone.
        if (!level.m_5776_() && !this.m_7898_(state, level, pos)) {
            // If we lost our support block, try to re-attach to any valid neighbor
            for (Direction dir : Direction.values()) {
                BlockPos adjacent = pos.m_121945_(dir);
                if (level.m_8055_(adjacent).m_60804_(level, adjacent)) {
                    level.m_7731_(pos, state.m_61124_(FACING, dir.m_122424_()), 2);
                    return;
                }
            }
        }
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction direction = state.m_61143_(FACING);
        // support is the block behind the crystal, and the check asks whether its face in FACING's
        // direction is sturdy; FACING NORTH tests the north face of the block to the south.
        BlockPos support = pos.m_121945_(direction.m_122424_());
        return level.m_8055_(support).m_60783_(level, support, direction);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only an update from the support side can remove the block, which becomes the default
        // state of Blocks.f_50016_; updates from any other side go to the normal handling.
        return direction == state.m_61143_(FACING).m_122424_() && !state.m_60710_(level, pos)
                ? Blocks.f_50016_.m_49966_()
                : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // FACING is the only property, so rotating a structure changes nothing else.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Particles appear only when the draw bounded by 4 returns 0; count then adds a draw
        // bounded by 3 to a base of 2.
        if (random.m_188503_(4) == 0) {
            // Emit soft azure pollen motes from the crystal
            int count = 2 + random.m_188503_(3);
            for (int i = 0; i < count; i++) {
                // Spawn points spread across the block's x and z and start half a block up; vx and
                // vy add fixed bases of 0.03 and 0.05 to their scaled draws, while vz subtracts
                // 0.5 from its draw before scaling.
                double x = pos.m_123341_() + random.m_188500_();
                double y = pos.m_123342_() + 0.5 + random.m_188500_();
                double z = pos.m_123343_() + random.m_188500_();
                double vx = 0.03 + random.m_188500_() * 0.05;
                double vy = 0.05 + random.m_188500_() * 0.05;
                double vz = (random.m_188500_() - 0.5) * 0.03;
                level.m_7106_(
                    PandoraParticles.AZURE_POLLEN.get(),
                    x, y, z, vx, vy, vz
                );
            }
        }
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // tool is null when the builder carries no tool parameter, and the drop is then a single
        // item.
        ItemStack tool = builder.m_287261_(LootContextParams.f_81463_);
        RandomSource random = builder.m_287258_().m_213780_();
        int count = 1;

        if (tool != null) {
            // Silk touch takes priority, so fortune is never read on that branch.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool) > 0) {
                // Always 2 with silk touch
                count = 2;
            } else {
                int fortune = EnchantmentHelper.m_44843_(Enchantments.f_44987_, tool);
                if (fortune > 0) {
                    // Fortune adds a draw bounded by fortune + 1 to the base of 1; fortune 3
                    // passes a bound of 4.
                    count += random.m_188503_(fortune + 1);
                }
            }
        }
        // The drop list is built here directly, so BLUESTONE is the only item returned, in the
        // computed count.
        return Collections.singletonList(new ItemStack(ItemInit.BLUESTONE.get(), count));
    }

}
