// Stand-in for the host's net.minecraft.world.item.ItemDisplayContext: keeps the places an item is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext { GROUND, FIXED }
