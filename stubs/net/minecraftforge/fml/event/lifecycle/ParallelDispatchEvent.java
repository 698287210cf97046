// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent: keeps the queue of work run after the event on the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> queue = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    /**
     * Stores work until runEnqueuedWork is called, unlike Forge, which runs it itself after the
     * event's dispatch.
     */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        queue.add(work); futures.add(f);
        return f;
    }
    public void runEnqueuedWork() {
        for (int i = 0; i < queue.size(); i++) {
            try { queue.get(i).run(); futures.get(i).complete(null); }
            catch (RuntimeException e) { futures.get(i).completeExceptionally(e); throw e; }
        }
        queue.clear(); futures.clear();
    }
}
