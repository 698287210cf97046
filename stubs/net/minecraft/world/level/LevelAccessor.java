// Stand-in for the host's net.minecraft.world.level.LevelAccessor: keeps tick scheduling, randomness, sounds, particles and server access.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.ticks.LevelTickAccess;

public interface LevelAccessor extends LevelReader, EntityGetter, LevelWriter {
    LevelTickAccess<Block> getBlockTicks();
    RandomSource getRandom();
    void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
    void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);
    void levelEvent(@Nullable Player except, int type, BlockPos pos, int data);
    @Nullable MinecraftServer getServer();
    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);

    default void m_186460_(BlockPos pos, Block block, int delay) { getBlockTicks().schedule(pos, block, delay); }
    default LevelTickAccess<Block> m_183326_() { return getBlockTicks(); }
    default RandomSource m_213780_() { return getRandom(); }
    default void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(except, pos, sound, source, volume, pitch); }
    default void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { addParticle(particle, x, y, z, dx, dy, dz); }
    default void m_5898_(@Nullable Player except, int type, BlockPos pos, int data) { levelEvent(except, type, pos, data); }
    @Nullable default MinecraftServer m_7654_() { return getServer(); }
    default DifficultyInstance m_6436_(BlockPos pos) { return getCurrentDifficultyAt(pos); }
}
