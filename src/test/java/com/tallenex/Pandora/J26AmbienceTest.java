package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.shaders.FogShape;
import com.tallenex.Pandora.block.IncubatorBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class J26AmbienceTest extends GameTest {
    private static final int X = 26000;

    /** Positions of the particles of one type recorded by the client level since the last clear. */
    private static List<Vec3> spawned(String id) {
        List<Vec3> out = new ArrayList<>();
        for (String line : mc.f_91073_.particleLog) {
            String[] parts = line.split(" @ ");
            if (!parts[0].equals(id)) continue;
            String[] c = parts[1].split(",");
            out.add(new Vec3(Double.parseDouble(c[0]), Double.parseDouble(c[1]), Double.parseDouble(c[2])));
        }
        return out;
    }

    private static void teleport(double x, double y, double z) {
        player.m_8999_(overworld(), x, y, z, 0, 0);
        tick(1);
        mc.f_91073_.particleLog.clear();
    }

    private static void fill(int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) place(new BlockPos(x, y, z), state);
    }

    @Test
    void J26_motes_appear_under_ceilings_and_in_deep_water_where_their_rules_say() {
        // Under a stone ceiling 4 blocks up (no sky): dust motes in a 4x3x4 box around the eyes.
        fill(X - 2, 100, -2, X + 2, 100, 2, Blocks.f_50069_.m_49966_());
        fill(X - 2, 105, -2, X + 2, 105, 2, Blocks.f_50069_.m_49966_());
        teleport(X + 0.5, 101, 0.5);
        tick(100);
        List<Vec3> dust = spawned("pandora:dust_mote");
        assertFalse(dust.isEmpty());
        double eyeY = 101 + player.m_20192_();
        for (Vec3 p : dust)
            assertTrue(Math.abs(p.f_82479_ - (X + 0.5)) <= 2.01 && Math.abs(p.f_82480_ - eyeY) <= 1.51 && Math.abs(p.f_82481_ - 0.5) <= 2.01, p.toString());
        assertTrue(spawned("pandora:moss_mote").isEmpty());

        // A moss ceiling gives moss motes (around 2 blocks above the eyes) and no dust.
        fill(X - 2, 105, -2, X + 2, 105, 2, Blocks.f_152544_.m_49966_());
        mc.f_91073_.particleLog.clear();
        tick(60);
        assertFalse(spawned("pandora:moss_mote").isEmpty());
        assertTrue(spawned("pandora:dust_mote").isEmpty());
        for (Vec3 p : spawned("pandora:moss_mote")) assertTrue(Math.abs(p.f_82480_ - (eyeY + 2)) <= 2.01, p.toString());

        // Out of water the fog keeps its colour.
        ViewportEvent.ComputeFogColor dry = new ViewportEvent.ComputeFogColor(new Camera(mc.f_91074_), 0, 1, 1, 1);
        MinecraftForge.EVENT_BUS.post(dry);
        assertEquals(1.0F, dry.getRed());

        // Deep water at y -30: dust and moss motes only inside water blocks, and the fog darkens and closes in.
        fill(X + 96, -34, -4, X + 104, -26, 4, Blocks.f_49990_.m_49966_());
        teleport(X + 100.5, -30, 0.5);
        tick(80);
        List<Vec3> wet = new ArrayList<>(spawned("pandora:dust_mote"));
        wet.addAll(spawned("pandora:moss_mote"));
        assertFalse(wet.isEmpty());
        for (Vec3 p : wet) assertTrue(mc.f_91073_.m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_)).m_60713_(Blocks.f_49990_), p.toString());
        float factor = (float) ((15.0 - mc.f_91074_.m_20186_()) / 65.0);
        assertTrue(factor > 0.6F && mc.f_91074_.m_5842_());
        ViewportEvent.ComputeFogColor colour = new ViewportEvent.ComputeFogColor(new Camera(mc.f_91074_), 0, 1, 0.5F, 1);
        MinecraftForge.EVENT_BUS.post(colour);
        assertEquals(0.5F * (1 - factor * 0.95F), colour.getGreen(), 1e-4);
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(new Camera(mc.f_91074_), 0, 10, 100, FogShape.CYLINDER);
        assertTrue(MinecraftForge.EVENT_BUS.post(fog));
        assertEquals(10 + factor * (0.5F - 10), fog.getNearPlaneDistance(), 1e-3);
        assertEquals(100 + factor * (4F - 100), fog.getFarPlaneDistance(), 1e-3);
        assertEquals(FogShape.SPHERE, fog.getFogShape());
        teleport(X + 0.5, 101, 0.5);
    }

    @Test
    void J26_lit_incubator_puffs_pollen_from_its_open_ports_only() {
        // The host's client calls animateTick on blocks near the player each frame; this calls it as that does.
        Level client = mc.f_91073_;
        BlockPos pos = new BlockPos(X + 10, 101, 0);
        BlockState unlit = BlockInit.OAK_PLANKS_INC.get().m_49966_().m_61124_(IncubatorBlock.FACING, Direction.NORTH);
        place(pos, unlit);
        place(pos.m_122019_(), Blocks.f_50069_.m_49966_());
        RandomSource random = RandomSource.m_216335_(26L);
        client.particleLog.clear();
        for (int i = 0; i < 20; i++) unlit.m_60734_().m_214162_(client.m_8055_(pos), client, pos, random);
        assertTrue(spawned("pandora:azure_pollen").isEmpty());

        place(pos, unlit.m_61124_(IncubatorBlock.LIT, true));
        for (int i = 0; i < 20; i++) unlit.m_60734_().m_214162_(client.m_8055_(pos), client, pos, random);
        List<Vec3> pollen = spawned("pandora:azure_pollen");
        assertFalse(pollen.isEmpty());
        // Only the open north port emits (the south one is blocked by stone), 0.05 past the face.
        for (Vec3 p : pollen) assertTrue(p.m_82554_(new Vec3(X + 10.5, 101.5, -0.05)) < 0.01, p.toString());
    }
}
