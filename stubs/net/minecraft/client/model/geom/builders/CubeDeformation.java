// Stand-in for the host's net.minecraft.client.model.geom.builders.CubeDeformation: how much a cube grows (the stand-in keeps no cubes).
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);
    public CubeDeformation(float grow) { }
}
