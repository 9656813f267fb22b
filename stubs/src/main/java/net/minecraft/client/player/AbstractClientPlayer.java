// Stand-in for the game's AbstractClientPlayer: a player as the client sees it. Every player wears
// the cape of its skin.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public class AbstractClientPlayer extends Player {
    private Vec3 previous;
    private double speed;

    public AbstractClientPlayer(ClientLevel level, String name) { super(level, name); }

    public boolean m_108555_() { return true; }
    public ResourceLocation m_108561_() { return new ResourceLocation("skins/" + name().toLowerCase() + "_cape.png"); }
    /** How far it moved across the ground in the last tick. */
    public double speed() { return speed; }

    @Override public void m_8119_() {
        super.m_8119_();
        speed = previous == null ? 0 : m_20182_().m_82546_(previous).m_165924_();
        previous = m_20182_();
    }
}
