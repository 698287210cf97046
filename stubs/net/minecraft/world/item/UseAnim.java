// Stand-in for the host's net.minecraft.world.item.UseAnim: keeps the use animations.
package net.minecraft.world.item;

public enum UseAnim { NONE, EAT, DRINK, BOW, SPEAR }
