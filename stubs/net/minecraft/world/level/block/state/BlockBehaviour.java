// Stand-in for the host's net.minecraft.world.level.block.state.BlockBehaviour: keeps block settings (Properties), the overridable block behaviour with its readable and SRG names, and the per-state view (BlockStateBase).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Properties keep only collision, sound, light, random ticking, occlusion, air, replaceable and
 * loot flags; vanilla also stores hardness, resistance, map colour, tool requirement and offset,
 * which the setters here drop.
 */
public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean hasCollision;
    protected final SoundType soundType;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
        this.soundType = properties.soundType;
    }

    public abstract net.minecraft.world.item.Item asItem();
    protected abstract Block asBlock();

    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) { m_6807_(state, level, pos, oldState, moving); }
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {}

    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) { m_6810_(state, level, pos, newState, moving); }
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean moving) { m_6861_(state, level, pos, neighbor, neighborPos, moving); }
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean moving) {}

    public BlockState updateShape(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return m_7417_(state, dir, neighbor, level, pos, neighborPos); }
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }

    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { m_213897_(state, level, pos, random); }
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { m_213898_(state, level, pos, random); }
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { tick(state, level, pos, random); }

    public boolean isRandomlyTicking(BlockState state) { return m_6724_(state); }
    public boolean m_6724_(BlockState state) { return properties.isRandomlyTicking; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }

    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) { m_7892_(state, level, pos, entity); }
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return m_5940_(state, level, pos, ctx); }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.block(); }

    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return m_5939_(state, level, pos, ctx); }
    /**
     * Passes the caller's context to getShape; vanilla uses an empty context for this default.
     */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return hasCollision ? state.getShape(level, pos, ctx) : Shapes.empty();
    }

    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) { return state.getShape(level, pos, CollisionContext.empty()); }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return m_7898_(state, level, pos); }
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) { return m_49635_(state, params); }
    // Drops what the block's loot table <namespace>:blocks/<path> rolls; a block with no loot table drops nothing.
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(asBlock());
        if (properties.noLootTable || id == null) return new ArrayList<>();
        LootParams loot = params.withParameter(LootContextParams.BLOCK_STATE, state).create(LootContextParamSets.BLOCK);
        ResourceLocation table = new ResourceLocation(id.getNamespace(), "blocks/" + id.getPath());
        return loot.getLevel().getServer().getLootData().getLootTable(table).getRandomItems(loot);
    }

    public BlockState rotate(BlockState state, Rotation rotation) { return m_6843_(state, rotation); }
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }

    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }

    /**
     * Based on occlusion alone; vanilla lets skylight through when the outline is not a full cube
     * and the state holds no fluid.
     */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return !properties.canOcclude; }

    public boolean m_7923_(BlockState state) { return false; }

    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // Air paths always fail here and any fluid counts for water; vanilla treats air like land
        // and accepts only water fluid.
        return type == PathComputationType.LAND ? !state.isCollisionShapeFullBlock(level, pos) : type == PathComputationType.WATER && state.getFluidState() != Fluids.EMPTY.defaultFluidState();
    }

    public boolean canBeReplaced(BlockState state, BlockPlaceContext ctx) { return properties.replaceable && !ctx.m_43722_().is(asItem()); }

    public FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    /**
     * Vanilla also has NONE and XYZ.
     */
    public enum OffsetType { XZ }

    public static class Properties {
        boolean hasCollision = true;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        boolean isRandomlyTicking;
        boolean canOcclude = true;
        boolean isAir;
        boolean replaceable;
        boolean noLootTable;

        private Properties() {}

        public static Properties of() { return new Properties(); }
        public static Properties m_284310_() { return of(); }

        public static Properties copy(BlockBehaviour block) {
            Properties from = block.properties, p = new Properties();
            p.hasCollision = from.hasCollision;
            p.soundType = from.soundType;
            p.lightEmission = from.lightEmission;
            p.isRandomlyTicking = from.isRandomlyTicking;
            p.canOcclude = from.canOcclude;
            p.isAir = from.isAir;
            p.replaceable = from.replaceable;
            p.noLootTable = from.noLootTable;
            return p;
        }
        public static Properties m_60926_(BlockBehaviour block) { return copy(block); }

        public Properties mapColor(MapColor color) { return this; }
        public Properties m_284180_(MapColor color) { return mapColor(color); }
        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_60910_() { return noCollission(); }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties m_60955_() { return noOcclusion(); }
        public Properties sound(SoundType sound) { soundType = sound; return this; }
        public Properties m_60918_(SoundType sound) { return sound(sound); }
        public Properties lightLevel(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { return lightLevel(light); }
        public Properties strength(float destroy, float resistance) { return this; }
        public Properties m_60913_(float destroy, float resistance) { return strength(destroy, resistance); }
        public Properties strength(float both) { return strength(both, both); }
        public Properties m_60978_(float both) { return strength(both); }
        public Properties instabreak() { return strength(0.0F); }
        public Properties m_60966_() { return instabreak(); }
        public Properties randomTicks() { isRandomlyTicking = true; return this; }
        public Properties m_60977_() { return randomTicks(); }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties m_60999_() { return requiresCorrectToolForDrops(); }
        public Properties noLootTable() { noLootTable = true; return this; }
        public Properties m_222994_() { return noLootTable(); }
        public Properties m_222979_(OffsetType type) { return this; }
        public Properties air() { isAir = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, java.util.Map<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values) { super(owner, values); }

        protected abstract BlockState asState();

        public Block getBlock() { return owner; }
        public Block m_60734_() { return owner; }
        public boolean is(Block block) { return owner == block; }
        public boolean m_60713_(Block block) { return is(block); }
        public boolean is(net.minecraft.tags.TagKey<Block> tag) { return net.minecraft.core.registries.BuiltInRegistries.BLOCK.isIn(tag, owner); }
        public boolean m_204336_(net.minecraft.tags.TagKey<Block> tag) { return is(tag); }
        public boolean isAir() { return owner.properties.isAir; }
        public boolean m_60795_() { return isAir(); }
        public boolean hasBlockEntity() { return owner instanceof net.minecraft.world.level.block.EntityBlock; }
        public int getLightEmission() { return owner.properties.lightEmission.applyAsInt(asState()); }
        public boolean canOcclude() { return owner.properties.canOcclude; }
        public SoundType getSoundType(LevelReader level, BlockPos pos, @Nullable Entity entity) { return owner.getSoundType(asState(), level, pos, entity); }
        public FluidState getFluidState() { return owner.getFluidState(asState()); }
        public FluidState m_60819_() { return getFluidState(); }
        public boolean liquid() { return !getFluidState().isEmpty(); }
        public boolean m_278721_() { return liquid(); }
        public boolean m_247087_() { return owner.properties.replaceable; }
        public boolean m_60629_(BlockPlaceContext ctx) { return owner.canBeReplaced(asState(), ctx); }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getShape(level, pos, CollisionContext.empty()); }
        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.getShape(asState(), level, pos, ctx); }
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos, CollisionContext.empty()); }
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos); }
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.getCollisionShape(asState(), level, pos, ctx); }

        public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) { return isFullBlock(getCollisionShape(level, pos)); }
        public boolean m_60804_(BlockGetter level, BlockPos pos) { return canOcclude() && isCollisionShapeFullBlock(level, pos); }
        public boolean m_280296_() { return hasCollisionShape() && !isAir() && !liquid(); }
        public boolean m_280555_() { return m_280296_(); }
        private boolean hasCollisionShape() { return owner.hasCollision; }
        /**
         * The face is ignored, so sturdy just means a full collision box as judged by isFullBlock;
         * vanilla checks the support shape of that face.
         */
        public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) { return isCollisionShapeFullBlock(level, pos); }
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return isFaceSturdy(level, pos, face); }

        /**
         * Only the bounding box is tested, so a stair-like shape whose bounds run from 0 to 1 on
         * every axis counts as full despite its gaps; vanilla compares the whole shape.
         */
        private static boolean isFullBlock(VoxelShape shape) {
            if (shape.isEmpty()) return false;
            net.minecraft.world.phys.AABB b = shape.bounds();
            return b.minX <= 0 && b.minY <= 0 && b.minZ <= 0 && b.maxX >= 1 && b.maxY >= 1 && b.maxZ >= 1;
        }

        public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.canSurvive(asState(), level, pos); }
        public boolean m_60710_(LevelReader level, BlockPos pos) { return canSurvive(level, pos); }
        public boolean m_60643_(BlockGetter level, BlockPos pos, net.minecraft.world.entity.EntityType<?> type) { return isFaceSturdy(level, pos, Direction.UP) && getLightEmission() < 14; }
        public BlockState rotate(Rotation rotation) { return owner.rotate(asState(), rotation); }
        public BlockState m_60717_(Rotation rotation) { return rotate(rotation); }

        public boolean isRandomlyTicking() { return owner.isRandomlyTicking(asState()); }
        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.randomTick(asState(), level, pos, random); }
        public void tick(ServerLevel level, BlockPos pos, RandomSource random) { owner.tick(asState(), level, pos, random); }
        public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean moving) { owner.onPlace(asState(), level, pos, oldState, moving); }
        public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moving) { owner.onRemove(asState(), level, pos, newState, moving); }
        public void neighborChanged(Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean moving) { owner.neighborChanged(asState(), level, pos, neighbor, neighborPos, moving); }
        public BlockState updateShape(Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return owner.updateShape(asState(), dir, neighbor, level, pos, neighborPos); }
        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) { return owner.m_6227_(asState(), level, hit.getBlockPos(), player, hand, hit); }
        public void entityInside(Level level, BlockPos pos, Entity entity) { owner.entityInside(asState(), level, pos, entity); }
        public List<ItemStack> getDrops(LootParams.Builder params) { return owner.getDrops(asState(), params); }
    }
}
