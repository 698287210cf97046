// Stand-in for Forge's net.minecraftforge.eventbus.EventBus: keeps listeners by priority and delivers posted events to those that accept them.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Unlike Forge, which reads a plain addListener lambda's event type once when it is added, this
 * bus tries each such lambda on every post.
 */
public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) { this.name = name; }

    @Override public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but no single Event parameter");
            m.setAccessible(true);
            Type param = m.getGenericParameterTypes()[0];
            Type generic = param instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0]) ? p.getActualTypeArguments()[0] : null;
            Object receiver = isClass ? null : target;
            add(new Listener(m.getParameterTypes()[0], generic, sub.priority(), sub.receiveCanceled(), e -> invoke(m, receiver, e)));
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable c = ex.getCause();
            if (c instanceof RuntimeException r) throw r;
            if (c instanceof Error err) throw err;
            throw new RuntimeException(c);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override public <T extends Event> void addListener(Consumer<T> consumer) { addListener(EventPriority.NORMAL, consumer); }
    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        add(new Listener(null, null, priority, false, (Consumer<Event>) consumer));
    }
    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
        add(new Listener(type, null, priority, receiveCanceled, (Consumer<Event>) consumer));
    }

    private synchronized void add(Listener l) {
        listeners.add(l);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Listener l : snapshot) {
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            if (l.type() != null && !l.type().isInstance(event)) continue;
            if (l.generic() != null && !(event instanceof GenericEvent<?> g && l.generic().equals(g.getGenericType()))) continue;
            if (l.type() != null) { l.call().accept(event); continue; }
            // A method reference gives no event class at run time: a cast failure at the lambda's own entry means "not for it".
            try {
                l.call().accept(event);
            } catch (ClassCastException ex) {
                StackTraceElement[] st = ex.getStackTrace();
                if (st.length == 0 || !(st[0].getClassName().equals(EventBus.class.getName()) || st[0].getClassName().contains("$$Lambda"))) throw ex;
            }
        }
        return event.isCanceled();
    }

    @Override public String toString() { return "EventBus[" + name + "]"; }
}
