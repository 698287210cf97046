// Stand-in for the host's net.minecraft.world.level.block.SoundType: keeps the named sound groups the mod compares and assigns (by name; no sound is played).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType("wood", 1.0F, 1.0F);
    public static final SoundType f_56736_ = WOOD;
    public static final SoundType GRAVEL = new SoundType("gravel", 1.0F, 1.0F);
    public static final SoundType f_56739_ = GRAVEL;
    public static final SoundType GRASS = new SoundType("grass", 1.0F, 1.0F);
    public static final SoundType f_56740_ = GRASS;
    public static final SoundType STONE = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType f_56742_ = STONE;
    public static final SoundType f_56759_ = new SoundType("hard_crop", 1.0F, 1.0F);
    public static final SoundType VINE = new SoundType("vine", 1.0F, 1.0F);
    public static final SoundType f_56760_ = VINE;
    public static final SoundType ROOTS = new SoundType("roots", 1.0F, 1.0F);
    public static final SoundType f_56711_ = ROOTS;
    public static final SoundType SHROOMLIGHT = new SoundType("shroomlight", 1.0F, 1.0F);
    public static final SoundType f_56712_ = SHROOMLIGHT;
    public static final SoundType f_56718_ = new SoundType("wart_block", 1.0F, 1.0F);
    public static final SoundType DEEPSLATE = new SoundType("deepslate", 1.0F, 1.0F);
    public static final SoundType f_154677_ = DEEPSLATE;
    public static final SoundType GLASS = new SoundType("glass", 1.0F, 1.0F);
    public static final SoundType METAL = new SoundType("metal", 1.0F, 1.0F);
    public static final SoundType LANTERN = new SoundType("lantern", 1.0F, 1.0F);
    public static final SoundType WOOL = new SoundType("wool", 1.0F, 1.0F);
    public static final SoundType SAND = new SoundType("sand", 1.0F, 1.0F);
    public static final SoundType CHAIN = new SoundType("chain", 1.0F, 1.0F);

    private final String name;

    /**
     * Volume and pitch are dropped and no sound events are kept, whereas Minecraft's SoundType
     * takes five sound events and exposes its volume and pitch.
     */
    public SoundType(String name, float volume, float pitch) { this.name = name; }

    @Override public String toString() { return "SoundType{" + name + "}"; }
}
