/*
 * Implements a 2x2 table that fills four blocks, told apart by the PART property. Placement is
 * offered at the origin as SE_MAIN only when its three neighbors can be replaced, and the placed
 * callback then fills those neighbors with SW, NE and NW states. Breaking any part on the server
 * walks back to the origin and clears every position that still holds this block. Only the origin
 * draws the model, while each part keeps its own collision shape.
 */
package com.tallenex.Pandora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BigEtherealTableBlock extends Block {

    /**
     * The four parts of the 2x2 table. Only SE_MAIN renders the model; each
     * part's shape is the full top slab plus its own leg.
     *
     *   SE_MAIN = origin block
     *   SW      = west of the origin
     *   NE      = north of the origin
     *   NW      = north-west of the origin
     */
    public enum TablePart implements StringRepresentable {
        SE_MAIN("se_main"),
        SW("sw"),
        NE("ne"),
        NW("nw");

        private final String name;

        TablePart(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            return name;
        }
    }

    /**
     * Stored on every part; the constructor makes SE_MAIN the default, which is what placement
     * returns.
     */
    public static final EnumProperty<TablePart> PART = EnumProperty.m_61587_("part", TablePart.class);

    // Slab: top 1/16 of the block.
    //      In block-local coords (0..16 per axis):  Y from 15..16.
    private static final VoxelShape TOP_SLAB = Block.m_49796_(0, 15, 0, 16, 16, 16);
    // Each part covers the full top slab plus its own leg.
    // Leg dimensions: 5/16 wide in X/Z, 15/16 tall, sitting under its slab corner.
    private static final VoxelShape SE_SHAPE = Shapes.m_83110_(TOP_SLAB,
            Block.m_49796_(0, 0, 11, 5, 15, 16));
    /**
     * Each shape unions the slab with a single 5 by 15 by 5 column whose top meets the slab at Y
     * 15, so leg and slab together span the full block height.
     */
    private static final VoxelShape SW_SHAPE = Shapes.m_83110_(TOP_SLAB,
            Block.m_49796_(11, 0, 11, 16, 15, 16));
    private static final VoxelShape NE_SHAPE = Shapes.m_83110_(TOP_SLAB,
            Block.m_49796_(0, 0, 0, 5, 15, 5));
    private static final VoxelShape NW_SHAPE = Shapes.m_83110_(TOP_SLAB,
            Block.m_49796_(11, 0, 0, 16, 15, 5));

    public BigEtherealTableBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_());
        m_49959_(this.f_49792_.m_61090_().m_61124_(PART, TablePart.SE_MAIN));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(PART);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Only the SE_MAIN renders the model; the other three are invisible.
        return state.m_61143_(PART) == TablePart.SE_MAIN ? RenderShape.MODEL : RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The switch covers every TablePart value, so adding a part without a matching case here
        // stops it compiling.
        return switch (state.m_61143_(PART)) {
            case SE_MAIN -> SE_SHAPE;
            case SW -> SW_SHAPE;
            case NE -> NE_SHAPE;
            case NW -> NW_SHAPE;
        };
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        // Need replaceable space to the west, north and north-west for the other 3 parts.
        if (level.m_8055_(pos.m_122024_()).m_60629_(context)
                && level.m_8055_(pos.m_122019_()).m_60629_(context)
                && level.m_8055_(pos.m_122019_().m_122024_()).m_60629_(context)) {
            // Only the origin is placed here; the other three parts are written in m_6402_ once
            // this block exists.
            return m_49966_().m_61124_(PART, TablePart.SE_MAIN);
        }
        // null leaves no state to place at pos, so no part of the table is started when any of the
        // three spots is taken.
        return null;
    }

    /**
     * The west, north and north-then-west offsets used here are the ones m_5707_ inverts to find
     * the origin; these writes do not recheck replaceability and rely on m_5573_ having done so.
     */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Place the other three parts. SE_MAIN is already placed at `pos` by the player.
        level.m_7731_(pos.m_122024_(), m_49966_().m_61124_(PART, TablePart.SW), 3);
        level.m_7731_(pos.m_122019_(), m_49966_().m_61124_(PART, TablePart.NE), 3);
        level.m_7731_(pos.m_122019_().m_122024_(), m_49966_().m_61124_(PART, TablePart.NW), 3);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.m_5776_()) {
            // Each case undoes the offset used to place that part; an NW part, one step north and
            // west of the origin, steps back south then east, so every part resolves to the same
            // mainPos.
            BlockPos mainPos = switch (state.m_61143_(PART)) {
                case SE_MAIN -> pos;
                case SW      -> pos.m_122029_();
                case NE      -> pos.m_122012_();
                case NW      -> pos.m_122012_().m_122029_();
            };
            // Remove all four parts of the table.
            BlockPos[] all = { mainPos, mainPos.m_122024_(), mainPos.m_122019_(), mainPos.m_122019_().m_122024_() };
            // The position being broken is skipped here; the normal break removes it and drops it.
            for (BlockPos p : all) {
                // Only positions that still hold this block are cleared, so a block that has
                // replaced a part is left alone.
                if (!p.equals(pos) && level.m_8055_(p).m_60713_(this)) {
                    level.m_7731_(p, Blocks.f_50016_.m_49966_(), 35);
                }
            }
        }
        // super runs on both client and server, after the parts are cleared.
        super.m_5707_(level, pos, state, player);
    }
}
