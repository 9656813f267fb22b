/*
 * Moves a domain attacker one tick at a time toward a target box and decides when it strikes.
 * After each strike the attacker flies through and past the target along a stored pass direction
 * before it may strike again. Every position it returns is held within 26.7 of the anchor. The
 * instance keeps the last strike tick and the pass direction between calls, so one instance serves
 * one attacker and step expects rising tick values.
 */
package dev.zenterex;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class WorkshopAttackMotion {
    public record Step(Vec3 position, boolean strike, boolean expired) {}

    /**
     * Being negative keeps swept false until the first real strike, and -20 makes tick -
     * lastStrike at least tick + 20 for the interval check.
     */
    private int lastStrike = -20;
    private Vec3 passDirection = new Vec3(1, 0, 0);

    /**
     * A point farther than 26.7 from the anchor is pulled back onto that radius. Squared lengths
     * are compared, so no square root is needed.
     */
    public static Vec3 withinBarrier(Vec3 point, Vec3 anchor) {
        Vec3 away = point.m_82546_(anchor);
        double limit = 26.7;
        return away.m_82556_() > limit * limit ? anchor.m_82549_(away.m_82541_().m_82490_(limit)) : point;
    }

    public Step step(int tick, Vec3 position, AABB target, Vec3 anchor, int variant) {
        if (tick >= Rules.DOMAIN_ATTACK_TICKS) return new Step(position, false, true);
        if (tick < Rules.DOMAIN_FORM_TICKS) return new Step(position, false, false);
        Vec3 aim = target.m_82399_();
        Vec3 toAim = aim.m_82546_(position);
        // For the pass window after a strike, the tool heads for a point 2.3 beyond the target
        // centre along passDirection and 0.35 higher, not for the centre.
        boolean swept = lastStrike >= 0 && tick - lastStrike < Rules.DOMAIN_PASS_TICKS;
        Vec3 waypoint = swept ? withinBarrier(aim.m_82549_(passDirection.m_82490_(2.3)).m_82520_(0, .35, 0), anchor) : aim;
        Vec3 desired = waypoint.m_82546_(position);
        double speed = variant == ToolEntity.DOMAIN_BROOM ? 0.85 : 0.75;
        // Moves at most speed, or less to land exactly on the waypoint; e.g. a waypoint 0.4 away
        // with speed 0.75 gives a move of 0.4.
        Vec3 next = withinBarrier(position.m_82549_(desired.m_82541_().m_82490_(Math.min(speed, desired.m_82553_()))), anchor);
        // Contact also counts when the segment from position to next crosses the target box grown
        // by 0.35, so a fast move through the box is not missed.
        boolean contact = toAim.m_82556_() < 1.05 * 1.05 || target.m_82400_(.35).m_82371_(position, next).isPresent();
        boolean strike = !swept && tick - lastStrike >= Rules.DOMAIN_STRIKE_INTERVAL && contact;
        if (strike) {
            lastStrike = tick;
            passDirection = toAim.m_82556_() > .0001 ? toAim.m_82541_() : new Vec3(1, 0, 0);
            Vec3 exit = aim.m_82549_(passDirection.m_82490_(2.3)).m_82520_(0, .35, 0);
            // If the exit point would leave the barrier, the pass is steered 0.6 inward and 0.8
            // sideways; 0.6² + 0.8² = 1, so the mix already has unit length.
            if (exit.m_82557_(anchor) > Math.pow(26.7, 2)) {
                Vec3 inward = anchor.m_82546_(aim).m_82541_();
                Vec3 lateral = new Vec3(-inward.f_82481_, 0, inward.f_82479_).m_82541_();
                if (lateral.m_82556_() < .001) lateral = new Vec3(1, 0, 0);
                passDirection = inward.m_82490_(.6).m_82549_(lateral.m_82490_(.8)).m_82541_();
            }
        }
        return new Step(next, strike, false);
    }
}
