// Stand-in for the game's AABB: only what the mod and the game call.
package net.minecraft.world.phys;

import java.util.*;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }

    public AABB m_82400_(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }
    public Vec3 m_82399_() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
    public boolean m_82390_(Vec3 v) {
        return v.f_82479_ >= minX && v.f_82479_ < maxX && v.f_82480_ >= minY && v.f_82480_ < maxY && v.f_82481_ >= minZ && v.f_82481_ < maxZ;
    }
    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /** Where the segment from a to b enters the box; empty when it misses or starts inside. */
    public Optional<Vec3> m_82371_(Vec3 a, Vec3 b) {
        double[] from = {a.f_82479_, a.f_82480_, a.f_82481_}, d = {b.f_82479_ - a.f_82479_, b.f_82480_ - a.f_82480_, b.f_82481_ - a.f_82481_};
        double[] min = {minX, minY, minZ}, max = {maxX, maxY, maxZ};
        double best = Double.MAX_VALUE;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(d[axis]) < 1.0E-7) continue;
            double face = d[axis] > 0 ? min[axis] : max[axis], t = (face - from[axis]) / d[axis];
            // A hit exactly at the start point (t of 0) or the end point (t of 1) counts here, and
            // the hit point must lie inside the face with no tolerance; the game's own clip takes
            // only hits strictly between the ends and allows 1.0E-7 of slack at the face's edges.
            if (t < 0 || t > 1 || t >= best) continue;
            boolean inside = true;
            for (int other = 0; other < 3; other++) {
                double p = from[other] + d[other] * t;
                if (other != axis && (p < min[other] || p > max[other])) inside = false;
            }
            if (inside) best = t;
        }
        return best == Double.MAX_VALUE ? Optional.empty() : Optional.of(a.m_82520_(d[0] * best, d[1] * best, d[2] * best));
    }
}
