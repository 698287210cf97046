/*
 * Defines a directional incubator with a lit flag, whose two open ports are the facing side and
 * the opposite side. When lit, the display hook emits pollen from each port whose neighbour passes
 * m_46859_, and ticking goes to IncubatorBlockEntity.tick only when m_5776_() is false.
 * calculateDistanceToGenerator runs a breadth-first search from a position through chains of
 * incubators and SourceDistributorBlocks. It returns the step count to the nearest powered
 * SourceGeneratorBlockEntity, or -1 when none can be reached.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.blockentity.IncubatorBlockEntity;
import com.tallenex.Pandora.blockentity.SourceGeneratorBlockEntity;
import com.tallenex.Pandora.particle.PandoraParticles;
import com.tallenex.Pandora.registry.ModEntities;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class IncubatorBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = DirectionalBlock.f_52588_;
    public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");

    public IncubatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH and is unlit. Placement overrides only FACING, so a
        // freshly placed incubator always starts with LIT false.
        this.m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH).m_61124_(LIT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // FACING and LIT must both be declared here, since the constructor, the particle code and
        // the search all read or set them.
        pBuilder.m_61104_(FACING, LIT);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // FACING is the opposite of pContext.m_7820_(). Because FACING and its opposite are both
        // ports, flipping it only changes which port counts as the front.
        return this.m_49966_().m_61124_(FACING, pContext.m_7820_().m_122424_());
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new IncubatorBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        return pLevel.m_5776_() ? null : m_152132_(pBlockEntityType, ModEntities.INCUBATOR_BE.get(), IncubatorBlockEntity::tick);
    }

    @Override
    public boolean m_7923_(BlockState pState) {
        return true;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.m_61143_(LIT)) return;

        Direction facing = state.m_61143_(FACING);
        // Both ports lie on one axis; the other four faces never emit.
        Direction[] openPorts = { facing, facing.m_122424_() };
        for (Direction dir : openPorts) {
            BlockPos facePos = pos.m_121945_(dir);
            if (level.m_46859_(facePos)) {
                // Spawn pollen from the block face
                if (random.m_188503_(2) == 0) {
                    // Each coordinate is the block centre plus 0.55 times the port's
                    // m_122429_/m_122430_/m_122431_ component, which places the spawn 0.05 beyond
                    // the face for a unit component.
                    double x = pos.m_123341_() + 0.5 + dir.m_122429_() * 0.55;
                    double y = pos.m_123342_() + 0.5 + dir.m_122430_() * 0.55;
                    double z = pos.m_123343_() + 0.5 + dir.m_122431_() * 0.55;
                    // Speed is 0.05 outward along the port axis. Jitter of (r − 0.5) × 0.02 is
                    // added on x and z, and r × 0.03 on y.
                    double vx = dir.m_122429_() * 0.05 + (random.m_188500_() - 0.5) * 0.02;
                    double vy = dir.m_122430_() * 0.05 + random.m_188500_() * 0.03;
                    double vz = dir.m_122431_() * 0.05 + (random.m_188500_() - 0.5) * 0.02;
                    level.m_7106_(PandoraParticles.AZURE_POLLEN.get(), x, y, z, vx, vy, vz);
                }
            }
        }
    }

    @Override
    public VoxelShape m_7952_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return Shapes.m_83040_();
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        super.m_6861_(pState, pLevel, pPos, pBlock, pFromPos, pIsMoving);
    }

    /**
     * Queue entry pairing a position with its step count from the start.
     */
    private static class Node {
        BlockPos pos;
        int dist;
        Node(BlockPos pos, int dist) {
            this.pos = pos;
            this.dist = dist;
        }
    }

    /**
     * The start is step 0, and each move into a neighbouring incubator or distributor adds 1.
     * Incubators pass only along their facing axis, and an incubator accepts entry only from that
     * axis; distributors pass to all six neighbours. The queue is first-in first-out, so the first
     * powered generator found has the smallest count. Example: a start incubator facing east, a
     * distributor east of it, and a powered generator east of that gives 2.
     */
    public static int calculateDistanceToGenerator(Level level, BlockPos startPos) {
        Set<BlockPos> visited = new HashSet<>();
        Queue<Node> queue = new LinkedList<>();
        queue.add(new Node(startPos, 0));
        // Marking the start as visited keeps its neighbours from queueing it again.
        visited.add(startPos);
        
        while(!queue.isEmpty()) {
            Node current = queue.poll();
            
            // A generator is met here only as the start, which yields 0 when powered. Generators
            // met as neighbours are decided at once and never queued.
            if (level.m_7702_(current.pos) instanceof SourceGeneratorBlockEntity gen) {
                if (gen.isPowered()) {
                    return current.dist;
                }
                // If it's not powered, don't use it, but also don't search past it!
                continue; 
            }
            
            // Only the start can be some other block. In that case neither branch matches, nothing
            // is queued, and the result is -1.
            BlockState s = level.m_8055_(current.pos);
            if (s.m_60734_() instanceof IncubatorBlock) {
                Direction facing = s.m_61143_(FACING);
                Direction[] faces = { facing, facing.m_122424_() };
                for (Direction d : faces) {
                    BlockPos next = current.pos.m_121945_(d);
                    if (!visited.contains(next)) {
                        BlockState nextState = level.m_8055_(next);
                        // A generator neighbour is never marked as visited, so an unpowered one is
                        // just skipped.
                        if (level.m_7702_(next) instanceof SourceGeneratorBlockEntity gen) {
                            if (gen.isPowered()) {
                                return current.dist + 1;
                            }
                        } else if (nextState.m_60734_() instanceof SourceDistributorBlock) {
                            visited.add(next);
                            queue.add(new Node(next, current.dist + 1));
                        } else if (nextState.m_60734_() instanceof IncubatorBlock) {
                            Direction nextFacing = nextState.m_61143_(FACING);
                            // The neighbour joins only when d lies on the neighbour's own facing
                            // axis, meaning one of its ports faces this incubator. A sideways
                            // neighbour breaks the chain.
                            if (d.m_122424_() == nextFacing || d.m_122424_() == nextFacing.m_122424_()) {
                                visited.add(next);
                                queue.add(new Node(next, current.dist + 1));
                            }
                        }
                    }
                }
            } else if (s.m_60734_() instanceof SourceDistributorBlock) {
                // Distributors check all six directions, unlike incubators.
                for(Direction d : Direction.values()) {
                    BlockPos next = current.pos.m_121945_(d);
                    if(!visited.contains(next)) {
                        BlockState nextState = level.m_8055_(next);
                        if (level.m_7702_(next) instanceof SourceGeneratorBlockEntity gen) {
                            if (gen.isPowered()) {
                                return current.dist + 1;
                            }
                        } else if (nextState.m_60734_() instanceof SourceDistributorBlock) {
                            visited.add(next);
                            queue.add(new Node(next, current.dist + 1));
                        } else if (nextState.m_60734_() instanceof IncubatorBlock) {
                            Direction nextFacing = nextState.m_61143_(FACING);
                            // Same axis test as for incubators: d must equal the neighbour's
                            // facing or its opposite.
                            if (d == nextFacing || d == nextFacing.m_122424_()) {
                                visited.add(next);
                                queue.add(new Node(next, current.dist + 1));
                            }
                        }
                    }
                }
            }
        }
        // The queue ran out without reaching a powered generator.
        return -1;
    }
}
