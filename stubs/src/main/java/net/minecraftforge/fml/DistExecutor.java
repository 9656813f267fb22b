// Stand-in for Forge's DistExecutor: only what the mod calls. The stand-in game is a single-player
// client, so client code runs.
package net.minecraftforge.fml;

import java.util.function.*;
import net.minecraftforge.api.distmarker.*;

public final class DistExecutor {
    public static final Dist DIST = Dist.CLIENT;

    private DistExecutor() {}

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == DIST) toRun.get().run();
    }
}
