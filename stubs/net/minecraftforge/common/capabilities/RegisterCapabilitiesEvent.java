// Stand-in for the host's net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent: keeps register(Class), which marks the capability of that type registered.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) { CapabilityManager.INSTANCE.register(type); }
}
