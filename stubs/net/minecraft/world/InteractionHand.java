// Stand-in for the host's net.minecraft.world.InteractionHand: keeps the two hands.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
