// Stand-in for the host's net.minecraft.world.level.block.RenderShape: keeps how a block asks to be drawn (nothing is drawn here).
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL }
