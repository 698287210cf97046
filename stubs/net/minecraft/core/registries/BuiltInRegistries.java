// Stand-in for the host's net.minecraft.core.registries.BuiltInRegistries: keeps the game's built-in registries and the root of all registries by key.
package net.minecraft.core.registries;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
    /**
     * Filled by every MappedRegistry constructor, so any registry built appears here; the game
     * keeps a registry of registries.
     */
    private static final Map<ResourceLocation, Registry<?>> ROOT = new ConcurrentHashMap<>();
    private BuiltInRegistries() {}

    public static final MappedRegistry<SoundEvent> SOUND_EVENT = new MappedRegistry<>(Registries.SOUND_EVENT);
    /**
     * An unknown id gives null from these; the game's block, fluid, item and entity-type
     * registries are defaulted and fall back to air, empty, air and pig.
     */
    public static final MappedRegistry<Block> BLOCK = new MappedRegistry<>(Registries.BLOCK);
    public static final MappedRegistry<Fluid> FLUID = new MappedRegistry<>(Registries.FLUID);
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(Registries.ITEM);
    public static final MappedRegistry<MobEffect> MOB_EFFECT = new MappedRegistry<>(Registries.MOB_EFFECT);
    public static final MappedRegistry<ParticleType<?>> PARTICLE_TYPE = new MappedRegistry<>(Registries.PARTICLE_TYPE);
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(Registries.ENTITY_TYPE);
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final MappedRegistry<MenuType<?>> MENU = new MappedRegistry<>(Registries.MENU);
    public static final MappedRegistry<Feature<?>> FEATURE = new MappedRegistry<>(Registries.FEATURE);
    public static final MappedRegistry<Codec<? extends ChunkGenerator>> CHUNK_GENERATOR = new MappedRegistry<>(Registries.CHUNK_GENERATOR);
    public static final MappedRegistry<Attribute> ATTRIBUTE = new MappedRegistry<>(Registries.ATTRIBUTE);
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = new MappedRegistry<>(Registries.CREATIVE_MODE_TAB);

    public static java.util.Collection<Registry<?>> roots() { return java.util.List.copyOf(ROOT.values()); }
    public static void addRoot(Registry<?> registry) { ROOT.put(registry.m_123023_().location(), registry); }
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(net.minecraft.resources.ResourceKey<? extends Registry<? extends T>> key) {
        return (Registry<T>) ROOT.get(key.location());
    }
}
