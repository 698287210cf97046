// Stand-in for the host's net.minecraft.world.level.material.MapColor: the map colours the mod assigns to blocks (no map is drawn, so no RGB is kept).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor GRASS = new MapColor(1, 0x7FB238);
    public static final MapColor f_283824_ = GRASS;
    public static final MapColor PLANT = new MapColor(7, 0x007C00);
    public static final MapColor f_283915_ = PLANT;
    public static final MapColor DIRT = new MapColor(10, 0x976D4D);
    public static final MapColor f_283762_ = DIRT;
    public static final MapColor f_283784_ = new MapColor(28, 0x993333);
    public static final MapColor f_283869_ = new MapColor(17, 0x6699D8);

    private MapColor(int id, int col) { }
}
