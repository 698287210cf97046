// Stand-in for the host's net.minecraft.world.item.ShearsItem: keeps shears as their own kind of tool.
package net.minecraft.world.item;

public class ShearsItem extends Item {
    public ShearsItem(Properties properties) { super(properties); }
}
