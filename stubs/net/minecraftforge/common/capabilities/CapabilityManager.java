// Stand-in for the host's net.minecraftforge.common.capabilities.CapabilityManager: keeps one Capability per type name, handed out by token.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> byName = new HashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> token) { return INSTANCE.lookup(token.getType()); }

    @SuppressWarnings("unchecked")
    synchronized <T> Capability<T> lookup(String name) { return (Capability<T>) byName.computeIfAbsent(name, Capability::new); }
}
