// Stand-in for the host's net.minecraft.client.renderer.texture.AbstractTexture: a texture that is never uploaded.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
}
