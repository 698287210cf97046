// Stand-in for the host's net.minecraft.world.level.material.Fluids: keeps the vanilla fluids, registered as minecraft:<id> with water in the water tag and lava in the lava tag.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid());
    public static final Fluid WATER = register("water", new Fluid());
    public static final Fluid LAVA = register("lava", new Fluid());

    static {
        BuiltInRegistries.FLUID.bindTag(net.minecraft.tags.FluidTags.f_13131_, WATER);
        BuiltInRegistries.FLUID.bindTag(net.minecraft.tags.FluidTags.f_13132_, LAVA);
    }

    private static Fluid register(String id, Fluid fluid) { return Registry.register(BuiltInRegistries.FLUID, new ResourceLocation("minecraft", id), fluid); }
}
