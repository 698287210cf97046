// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent: keeps the setup event and its work queue.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent() {}
}
