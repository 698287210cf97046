// Stand-in for the host's net.minecraft.world.level.levelgen.synth.PerlinNoise: keeps seeded octaves of gradient noise summed at doubling frequencies and halving weights.
package net.minecraft.world.level.levelgen.synth;

import java.util.List;
import java.util.TreeSet;
import net.minecraft.util.RandomSource;

public class PerlinNoise {
    private final ImprovedNoise[] octaves;
    private final double[] frequencies;
    private final double[] weights;

    private PerlinNoise(RandomSource random, List<Integer> octaveList) {
        TreeSet<Integer> sorted = new TreeSet<>(octaveList);
        int lowest = sorted.first();
        octaves = new ImprovedNoise[sorted.size()];
        frequencies = new double[sorted.size()];
        weights = new double[sorted.size()];
        double total = 0;
        int i = 0;
        for (int o : sorted) {
            octaves[i] = new ImprovedNoise(random);
            // The lowest listed octave gets frequency 1 here, while Minecraft's PerlinNoise starts
            // at 2 to the power of that octave.
            frequencies[i] = Math.pow(2.0, o - lowest);
            weights[i] = Math.pow(0.5, o - lowest);
            total += weights[i];
            i++;
        }
        for (int k = 0; k < weights.length; k++) weights[k] /= total;
    }

    public static PerlinNoise m_230529_(RandomSource random, List<Integer> octaves) { return new PerlinNoise(random, octaves); }

    public double m_75408_(double x, double y, double z) {
        double sum = 0;
        for (int i = 0; i < octaves.length; i++) {
            double f = frequencies[i];
            sum += octaves[i].m_164308_(x * f, y * f, z * f) * weights[i];
        }
        return sum;
    }
}
