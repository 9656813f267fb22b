// Stand-in for the game's DamageSource: only what the mod and the game call.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity attacker;
    private final Vec3 position;

    public DamageSource(Holder<DamageType> type, Entity attacker) { this.type = type; this.attacker = attacker; this.position = null; }
    public DamageSource(Holder<DamageType> type, Vec3 position) { this.type = type; this.attacker = null; this.position = position; }

    public Entity m_7639_() { return attacker; }
    /** Where the damage came from: its point, else its attacker's position. */
    public Vec3 m_7270_() { return position != null ? position : attacker != null ? attacker.m_20182_() : null; }
    public boolean m_269533_(TagKey<DamageType> tag) { return type.is(tag); }

    @Override public String toString() { return type.id().toString(); }
}
