// Stand-in for the host's net.minecraft.world.level.levelgen.blending.Blender: keeps the handle the generator receives; the stand-in has no old chunks to blend with.
package net.minecraft.world.level.levelgen.blending;

import net.minecraft.server.level.WorldGenRegion;

public class Blender {
    private static final Blender EMPTY = new Blender();

    public static Blender m_190153_() { return EMPTY; }

    public static Blender m_190202_(WorldGenRegion region) { return EMPTY; }
}
