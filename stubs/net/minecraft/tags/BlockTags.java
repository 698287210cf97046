// Stand-in for the host's net.minecraft.tags.BlockTags: keeps the block tags the mod asks about.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {}
    private static TagKey<Block> create(String name) { return TagKey.m_203882_(Registries.BLOCK, new ResourceLocation(name)); }
    public static final TagKey<Block> LEAVES = create("leaves");
    public static final TagKey<Block> f_13035_ = LEAVES;
    public static final TagKey<Block> LOGS = create("logs");
    public static final TagKey<Block> f_13106_ = LOGS;
    public static final TagKey<Block> CLIMBABLE = create("climbable");
    public static final TagKey<Block> f_13082_ = CLIMBABLE;
    public static final TagKey<Block> MINEABLE_WITH_AXE = create("mineable/axe");
    public static final TagKey<Block> f_144280_ = MINEABLE_WITH_AXE;
    public static final TagKey<Block> MINEABLE_WITH_HOE = create("mineable/hoe");
    public static final TagKey<Block> f_144281_ = MINEABLE_WITH_HOE;
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");
    public static final TagKey<Block> f_144282_ = MINEABLE_WITH_PICKAXE;
    public static final TagKey<Block> DIRT = create("dirt");
    public static final TagKey<Block> f_144274_ = DIRT;
}
