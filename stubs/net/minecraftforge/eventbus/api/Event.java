// Stand-in for Forge's net.minecraftforge.eventbus.api.Event: keeps the cancel flag.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public Event() {}
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) { canceled = cancel; }
}
