// Stand-in for the game's Entity: only what the mod and the game call.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.network.syncher.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;

/**
 * Holds an entity's position, collision box, rotation, riders and removal state, with movement,
 * riding and damage checks simpler than Minecraft's.
 */
public abstract class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = IDS.incrementAndGet();
    protected UUID uuid;
    private Vec3 position = Vec3.f_82478_, motion = Vec3.f_82478_;
    private float yRot, xRot;
    private AABB box;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private boolean removed;
    private CompoundTag persistentData = new CompoundTag();
    private Map<Capability<?>, Object> capabilities = new HashMap<>();
    protected final RandomSource random;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public int f_19797_;
    public float f_19789_, f_19859_;
    public boolean f_19794_, f_19864_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        random = new RandomSource(level.random.nextLong());
        uuid = new UUID(random.nextLong(), random.nextLong());
        box = boxAt(position);
        m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7380_(CompoundTag tag);
    protected abstract void m_7378_(CompoundTag tag);
    public abstract Packet<ClientGamePacketListener> m_5654_();

    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public String m_20149_() { return uuid.toString(); }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public RandomSource m_217043_() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }
    /** The synched data packet: the client copy takes this entity's values. */
    public void copyDataTo(Entity copy) { f_19804_.copyTo(copy.f_19804_); }

    /** This entity's instance of a capability, made on first use by the mod that owns it. */
    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        T value = (T) capabilities.get(capability);
        if (value == null && (value = capability.attach(this)) != null) capabilities.put(capability, value);
        return LazyOptional.ofNullable(value);
    }

    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }
    public float eyeHeight() { return type.height() * 0.85F; }
    public Vec3 m_146892_() { return position.m_82520_(0, eyeHeight(), 0); }
    public AABB m_20191_() { return box; }
    protected AABB boxAt(Vec3 at) {
        double w = type.width() / 2;
        return new AABB(at.f_82479_ - w, at.f_82480_, at.f_82481_ - w, at.f_82479_ + w, at.f_82480_ + type.height(), at.f_82481_ + w);
    }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public void m_146926_(float pitch) { xRot = pitch; }

    /** The facing as a unit vector: yaw 0 looks to +z, yaw 90 to -x, pitch 90 straight down. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); box = boxAt(position); }
    public void m_146884_(Vec3 at) { m_6034_(at.f_82479_, at.f_82480_, at.f_82481_); }
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        m_6034_(x, y, z);
        yRot = f_19859_ = yaw;
        xRot = pitch;
    }
    /** A position update from the server; the client copy moves there at once unless it eases. */
    public void m_6453_(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        // This stub ignores steps and teleport and jumps at once even for living entities, which
        // in Minecraft ease over the given steps.
        m_6034_(x, y, z);
        yRot = yaw;
        xRot = pitch;
    }

    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    /** Nothing falls in the stand-in world, so there is no gravity to turn off. */
    public void m_20242_(boolean noGravity) {}

    /** Moves by the vector, stopped per axis by solid blocks unless the entity has no physics. */
    public void m_6478_(MoverType type, Vec3 by) {
        if (f_19794_) { m_146884_(position.m_82549_(by)); return; }
        double[] step = {by.f_82480_, by.f_82479_, by.f_82481_};
        Vec3 at = position;
        // Axes are tried in y, x, z order, and in this stub a blocked axis does not move at all,
        // while Minecraft moves the entity up to the block's surface and can step up onto it.
        for (int axis = 0; axis < 3; axis++) {
            Vec3 next = at.m_82520_(axis == 1 ? step[1] : 0, axis == 0 ? step[0] : 0, axis == 2 ? step[2] : 0);
            if (level.m_45756_(this, boxAt(next))) at = next;
        }
        m_146884_(at);
    }

    public double m_20280_(Entity other) { return position.m_82557_(other.position); }
    public double m_20238_(Vec3 point) { return position.m_82557_(point); }

    public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public List<Entity> m_20197_() { return List.copyOf(passengers); }
    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
    public LivingEntity m_6688_() { return null; }
    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }
    public double m_6048_() { return type.height() * 0.75; }

    /** Forced riding skips the vehicle's own check. */
    public boolean m_7998_(Entity vehicle, boolean force) {
        // This stub has no check against mounting an entity that already rides this one, nor the
        // rider's own canRide test; Minecraft makes both.
        if (vehicle == this.vehicle || vehicle == this || !force && !vehicle.m_7310_(this)) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }
    public void m_8127_() {
        if (vehicle == null) return;
        vehicle.passengers.remove(this);
        vehicle = null;
    }
    public void m_20153_() { m_20197_().forEach(Entity::m_8127_); }
    /** Puts a passenger on its seat. */
    public void positionRider(Entity passenger) { passenger.m_6034_(m_20185_(), m_20186_() + m_6048_(), m_20189_()); }

    /** Base ticking: an entity that falls out of the world is removed. */
    public void m_8119_() {
        if (m_20186_() < level.m_141937_() - 64) m_146870_();
    }

    public boolean isRemoved() { return removed; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() {
        if (removed) return;
        removed = true;
        m_20153_();
        m_8127_();
        level.removeEntity(this);
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * Only removal counts here; Minecraft also treats an entity flagged invulnerable as immune to
     * most damage.
     */
    public boolean m_6673_(DamageSource source) { return removed; }
    public boolean m_7307_(Entity other) { return false; }
    public boolean m_20145_() { return false; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    /** Drawn only within 64 box sizes of the camera; the argument is squared. */
    public boolean m_6783_(double distance) {
        double size = (box.maxX - box.minX + box.maxY - box.minY + box.maxZ - box.minZ) / 3 * 64;
        return distance < size * size;
    }
    public AABB m_6921_() { return box; }

    /** What survives a logout: position, the persistent data, the capabilities and the entity's own fields. */
    public void saveTo(CompoundTag tag, Map<Capability<?>, Object> caps) {
        tag.m_128347_("x", m_20185_()); tag.m_128347_("y", m_20186_()); tag.m_128347_("z", m_20189_());
        tag.m_128365_("ForgeData", persistentData.m_6426_());
        caps.putAll(capabilities);
        m_7380_(tag);
    }
    public void loadFrom(CompoundTag tag, Map<Capability<?>, Object> caps) {
        m_6034_(tag.m_128459_("x"), tag.m_128459_("y"), tag.m_128459_("z"));
        persistentData = tag.m_128469_("ForgeData");
        capabilities = new HashMap<>(caps);
        m_7378_(tag);
    }

    @Override public String toString() { return type + " #" + id; }
}
