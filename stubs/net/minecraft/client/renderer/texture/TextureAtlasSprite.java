// Stand-in for the host's net.minecraft.client.renderer.texture.TextureAtlasSprite: a named sprite with no pixels.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String name;
    public TextureAtlasSprite(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
