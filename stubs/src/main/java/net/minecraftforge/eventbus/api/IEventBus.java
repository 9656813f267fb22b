// Stand-in for Forge's IEventBus, with its one implementation: only what the mod and the game call.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);
    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);
    /** Runs every listener whose event type matches, by priority; true when the event was canceled. */
    boolean post(Event event);

    static IEventBus create() { return new Bus(); }

    final class Bus implements IEventBus {
        private record Listener(EventPriority priority, Class<?> type, Consumer<Event> handler, Map<Class<?>, Boolean> fits) {}
        private final List<Listener> listeners = new ArrayList<>();

        @Override @SuppressWarnings("unchecked")
        public <T extends Event> void addListener(Consumer<T> listener) {
            add(new Listener(EventPriority.NORMAL, null, (Consumer<Event>) listener, new HashMap<>()));
        }

        @Override public void register(Object target) {
            Class<?> owner = target instanceof Class<?> c ? c : target.getClass();
            for (Method method : owner.getDeclaredMethods()) {
                SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                if (subscribe == null || Modifier.isStatic(method.getModifiers()) != target instanceof Class) continue;
                method.setAccessible(true);
                Object receiver = target instanceof Class ? null : target;
                add(new Listener(subscribe.priority(), method.getParameterTypes()[0], event -> {
                    try { method.invoke(receiver, event); }
                    catch (InvocationTargetException e) { throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause()); }
                    catch (IllegalAccessException e) { throw new IllegalStateException(e); }
                }, null));
            }
        }

        private void add(Listener listener) {
            listeners.add(listener);
            listeners.sort(Comparator.comparing(Listener::priority));
        }

        @Override public boolean post(Event event) {
            for (Listener listener : List.copyOf(listeners)) {
                if (listener.type != null) {
                    if (listener.type.isInstance(event)) listener.handler.accept(event);
                } else if (listener.fits.getOrDefault(event.getClass(), true)) {
                    // A lambda does not tell its event type, so a listener found not to take this
                    // type (its own cast fails on the event) is remembered and skipped.
                    try {
                        listener.handler.accept(event);
                        listener.fits.put(event.getClass(), true);
                    } catch (ClassCastException e) {
                        if (e.getMessage() == null || !e.getMessage().startsWith("class " + event.getClass().getName() + " cannot be cast")) throw e;
                        listener.fits.put(event.getClass(), false);
                    }
                }
            }
            return event.isCanceled();
        }
    }
}
