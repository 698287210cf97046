// Stand-in for the host's net.minecraft.util.valueproviders.IntProvider: a source of ints (the stand-in samples none).
package net.minecraft.util.valueproviders;

public abstract class IntProvider {
}
