// Stand-in for the host's net.minecraft.world.effect.MobEffectCategory: keeps whether an effect helps or harms.
package net.minecraft.world.effect;

public enum MobEffectCategory { BENEFICIAL, HARMFUL }
