// Stand-in for the game's Player: only what the mod and the game call. The stand-in game plays
// survival with PvP on and no teams.
package net.minecraft.world.entity.player;

import java.nio.charset.*;
import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    private final String name;
    public boolean sneaking;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level, 20);
        this.name = name;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String name() { return name; }
    @Override public float eyeHeight() { return 1.62F; }
    public boolean m_7500_() { return false; }
    public boolean m_7099_(Player other) { return true; }
    public boolean m_36170_(PlayerModelPart part) { return true; }

    @Override public String toString() { return name; }
}
