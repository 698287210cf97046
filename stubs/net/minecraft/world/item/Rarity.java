// Stand-in for the host's net.minecraft.world.item.Rarity: keeps the rarity grades.
package net.minecraft.world.item;

public enum Rarity { UNCOMMON }
