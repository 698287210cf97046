// Stand-in for the host's net.minecraft.world.level.chunk.LevelChunk: a chunk of a level; once full, block writes run the blocks' remove/place callbacks and keep block entities in step.
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, level);
        this.level = level;
    }

    @Nullable @Override public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        // The public LevelChunk always reports FULL; here the callbacks run only after
        // setStatus(FULL).
        if (getStatus() != ChunkStatus.FULL) return setRaw(pos, state);
        BlockPos wpos = worldPos(pos);
        BlockState old = setRaw(wpos, state);
        if (old == null) return null;
        boolean blockChanged = !old.is(state.getBlock());
        if (!level.isClientSide) old.onRemove(level, wpos, state, isMoving);
        // Runs on both sides here; the public class removes the old block entity this way only on
        // the client.
        if (blockChanged && old.hasBlockEntity()) removeBlockEntity(wpos);
        if (!getBlockState(wpos).is(state.getBlock())) return null;
        if (!level.isClientSide) state.onPlace(level, wpos, old, isMoving);
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(wpos);
            if (be == null) createBlockEntity(wpos, state);
            else be.setBlockState(state);
        }
        return old;
    }

    // A block entity is made on first need for a block that has one, as the host does.
    @Nullable @Override public BlockEntity getBlockEntity(BlockPos pos) {
        BlockPos wpos = worldPos(pos);
        BlockEntity be = blockEntities.get(wpos);
        if (be == null) {
            BlockState state = getBlockState(wpos);
            if (state.hasBlockEntity()) be = createBlockEntity(wpos, state);
        }
        return be;
    }
    @Nullable private BlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        BlockEntity be = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
        if (be != null) setBlockEntity(be);
        return be;
    }
    /**
     * The public class ignores an entity whose block has no block entity; there is no such check
     * here.
     */
    @Override public void setBlockEntity(BlockEntity be) {
        be.setLevel(level);
        be.clearRemoved();
        BlockEntity old = blockEntities.put(be.getBlockPos().immutable(), be);
        if (old != null && old != be) old.setRemoved();
    }
    @Override public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(worldPos(pos));
        if (be != null) be.setRemoved();
    }
}
