/*
 * Exposes StructurePiece's move method as invokeMove, which takes x, y and z values.
 */
package com.tallenex.Pandora.mixin;

import net.minecraft.world.level.levelgen.structure.StructurePiece;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(StructurePiece.class)
public interface StructurePieceAccessor {
    @Invoker("move")
    void invokeMove(int pX, int pY, int pZ);
}
