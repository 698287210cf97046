/*
 * Hooks into the end of structure placement for each chunk and, for ocean monuments, turns every
 * water block in the part of the monument that lies in that chunk into air. Placement runs chunk
 * by chunk, so the work is limited to where the structure box and the chunk box overlap. Each call
 * therefore edits only the chunk being generated.
 */
package com.tallenex.Pandora.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.structures.OceanMonumentStructure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(StructureStart.class)
public class MonumentDrainMixin {
    @Inject(method = "placeInChunk", at = @At("TAIL"))
    private void drainOceanMonument(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, CallbackInfo ci) {
        // The double cast lets the mixin class treat itself as the StructureStart it is merged
        // into.
        StructureStart start = (StructureStart) (Object) this;
        
        // تحقق إذا كان الهيكل معبد محيطي
        if (start.m_226861_() instanceof OceanMonumentStructure) {
            BoundingBox structureBox = start.m_73601_();
            
            // Skips chunks that the monument's box does not reach.
            if (structureBox.m_71049_(chunkBox)) {
                BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
                // The loop bounds are where the two boxes overlap; for example, a structure
                // spanning x 100 to 157 and a chunk spanning x 144 to 159 gives x 144 to 157.
                int minX = Math.max(structureBox.m_162395_(), chunkBox.m_162395_());
                int minY = Math.max(structureBox.m_162396_(), chunkBox.m_162396_());
                int minZ = Math.max(structureBox.m_162398_(), chunkBox.m_162398_());
                int maxX = Math.min(structureBox.m_162399_(), chunkBox.m_162399_());
                int maxY = Math.min(structureBox.m_162400_(), chunkBox.m_162400_());
                int maxZ = Math.min(structureBox.m_162401_(), chunkBox.m_162401_());

                for (int x = minX; x <= maxX; ++x) {
                    for (int y = minY; y <= maxY; ++y) {
                        for (int z = minZ; z <= maxZ; ++z) {
                            pos.m_122178_(x, y, z);
                            // Only blocks that are exactly water are replaced, and every other
                            // block in the overlap is left as it is.
                            if (level.m_8055_(pos).m_60713_(Blocks.f_49990_)) { // ماء
                                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); // استبدلها بهواء
                            }
                        }
                    }
                }
            }
        }
    }
}
