// Stand-in for the host's net.minecraftforge.common.capabilities.Capability: keeps a capability's type name.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

/**
 * Has no getName or isRegistered, unlike Forge's Capability.
 */
public final class Capability<T> {
    private final String name;

    Capability(String name) { this.name = name; }

    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> instance) { return this == toCheck ? instance.cast() : LazyOptional.empty(); }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}
