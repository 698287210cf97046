// Stand-in for the host's net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent: keeps register(Class); the stand-in's capabilities attach without it, so it records nothing.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) { }
}
