// Stand-in for the host's net.minecraft.core.particles.ParticleTypes: keeps the vanilla particle types the mod spawns, registered under minecraft:<name>.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    private ParticleTypes() {}
    private static <T extends ParticleType<?>> T register(String name, T type) { return Registry.m_122965_(BuiltInRegistries.PARTICLE_TYPE, new ResourceLocation(name), type); }
    private static SimpleParticleType simple(String name) { return register(name, new SimpleParticleType(false)); }

    public static final SimpleParticleType f_123796_ = simple("cloud");
    public static final SimpleParticleType f_123759_ = simple("poof");
    public static final SimpleParticleType f_123809_ = simple("enchant");
    public static final SimpleParticleType f_175832_ = simple("spore_blossom_air");
    public static final SimpleParticleType f_175833_ = simple("falling_spore_blossom");
    /**
     * Unlike the game's, the dust and item types here carry no codec or network deserializer.
     */
    public static final ParticleType<DustParticleOptions> DUST = register("dust", new ParticleType<>(false));
    public static final ParticleType<ItemParticleOption> f_123752_ = register("item", new ParticleType<>(false));
}
