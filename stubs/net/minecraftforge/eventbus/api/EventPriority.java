// Stand-in for Forge's net.minecraftforge.eventbus.api.EventPriority: keeps the listener order, highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority { NORMAL }
