// Stand-in for the game's ServerPlayer: only what the mod and the game call.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.event.entity.living.*;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final int permission;
    /** The entities this player's client is told about. */
    public final Set<Entity> tracked = new HashSet<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permission) {
        super(level, name);
        f_8924_ = server;
        this.permission = permission;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public void m_5661_(Component message, boolean actionBar) { MinecraftServer.log("[" + name() + "] " + message.getString()); }

    /** Forge's tick events around the player's own tick; a sneaking rider gets off. */
    @Override public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (sneaking && m_20159_()) m_8127_();
        sneaking = false;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override protected void die(DamageSource source) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        MinecraftServer.log(this + " died");
        f_8924_.m_6846_().respawn(this);
    }

    /** Moves to the other level at the same place, unless a listener cancels the trip. */
    public boolean changeDimension(ServerLevel destination) {
        if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this))) return false;
        m_8127_();
        m_20153_();
        m_284548_().removeEntity(this);
        setLevel(destination);
        destination.m_7967_(this);
        MinecraftServer.log(this + " travels to " + destination.dimension().location());
        return true;
    }
}
