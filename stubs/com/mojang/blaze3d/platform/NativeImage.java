// Stand-in for the host's com.mojang.blaze3d.platform.NativeImage: keeps an image's pixels in an int array.
package com.mojang.blaze3d.platform;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean clear) {
        this.width = width; this.pixels = new int[width * height];
    }
    public void m_84988_(int x, int y, int abgr) { pixels[x + y * width] = abgr; }
    @Override public void close() {}
}
