// Stand-in for the host's net.minecraft.world.entity.animal.FlyingAnimal: a creature that can be flying.
package net.minecraft.world.entity.animal;

public interface FlyingAnimal {
    boolean m_29443_();
}
