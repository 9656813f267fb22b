// Stand-in for the game's LevelAccessor: only what the mod calls on it.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public interface LevelAccessor {
    boolean m_5776_();
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter);
}
