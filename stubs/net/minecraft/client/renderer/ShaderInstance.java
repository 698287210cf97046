// Stand-in for the host's net.minecraft.client.renderer.ShaderInstance: a named shader that the stand-in never runs.
package net.minecraft.client.renderer;

public class ShaderInstance {
    private final String name;
    public ShaderInstance(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
