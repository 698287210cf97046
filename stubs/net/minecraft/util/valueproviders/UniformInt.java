// Stand-in for the host's net.minecraft.util.valueproviders.UniformInt: an inclusive uniform int range (the stand-in samples none).
package net.minecraft.util.valueproviders;

public class UniformInt extends IntProvider {
    private UniformInt(int min, int max) { }
    public static UniformInt m_146622_(int min, int max) { return new UniformInt(min, max); }
}
