// Stand-in for the game's SynchedEntityData: only what the mod and the game call.
package net.minecraft.network.syncher;

import java.util.*;
import java.util.concurrent.atomic.*;

public class SynchedEntityData {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final Map<EntityDataAccessor<?>, Object> values = new LinkedHashMap<>();

    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(IDS.getAndIncrement(), serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.putIfAbsent(key, value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id());
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data key " + key.id());
        return (T) values.get(key);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key, value);
    }

    /** Copies every value into the client copy of the entity, as the data packet does. */
    @SuppressWarnings("unchecked")
    public void copyTo(SynchedEntityData client) {
        values.forEach((key, value) -> client.values.put(key, ((EntityDataSerializer<Object>) key.serializer()).copy(value)));
    }
}
