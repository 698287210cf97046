// Stand-in for the host's net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration: keeps the marker type of feature configurations.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
