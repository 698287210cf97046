// Stand-in for the host's net.minecraftforge.common.capabilities.Capability: keeps a capability's type name and whether RegisterCapabilitiesEvent registered it.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public final class Capability<T> {
    private final String name;
    boolean registered;

    Capability(String name) { this.name = name; }

    public String getName() { return name; }

    public boolean isRegistered() { return registered; }

    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> instance) { return this == toCheck ? instance.cast() : LazyOptional.empty(); }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}
