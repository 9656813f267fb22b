// Stand-in for Forge's Capability: only what the mod and the game call. The mod that owns it says
// what each entity gets; Entity keeps one instance per entity.
package net.minecraftforge.common.capabilities;

import java.util.function.*;

public final class Capability<T> {
    private final Function<Object, T> attach;

    public Capability(Function<Object, T> attach) { this.attach = attach; }

    /** What a new entity gets, or null when this capability is not for it. */
    public T attach(Object entity) { return attach.apply(entity); }
}
