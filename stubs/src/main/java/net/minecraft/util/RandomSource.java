// Stand-in for the game's RandomSource: only what the mod and the game call.
package net.minecraft.util;

import java.util.*;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) { random = new Random(seed); }

    public int m_188503_(int bound) { return random.nextInt(bound); }
    public long nextLong() { return random.nextLong(); }
}
