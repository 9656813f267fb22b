/*
 * A transient entity that carries every thrown, orbiting, ring and domain-attack effect of the
 * technique. spawn and spawnDomain configure it on the server. Kind, mode, caster, life, item and
 * birth tick are synced so the client has them, and the client only smooths position. Each server
 * tick discards the tool unless its owner is online, alive, in the same level, still equipped and
 * within life. After that check the tick branches by kind: domain attackers follow
 * WorkshopAttackMotion, guards and delayed tools orbit the owner, the ring draws a particle
 * column, and scythes and launched tools sweep forward hitting enemies.
 */
package dev.zenterex;

import cursedfate.entity.DomainExpansionEntityEntity;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public final class ToolEntity extends Entity {
    public static final int SCYTHE = 1;
    public static final int TOOL = 2;
    public static final int GUARD = 3;
    public static final int RING = 4;
    /**
     * Kinds 5 and 6 are the ones isDomainAttacker treats as domain attackers.
     */
    public static final int DOMAIN_TOOL = 5;
    public static final int DOMAIN_BROOM = 6;

    /**
     * All six synced values get their defaults in m_8097_, and spawn or spawnDomain overwrite most
     * of them.
     */
    private static final EntityDataAccessor<Integer> KIND =
            SynchedEntityData.m_135353_(ToolEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> MODE =
            SynchedEntityData.m_135353_(ToolEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> CASTER =
            SynchedEntityData.m_135353_(ToolEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> LIFE =
            SynchedEntityData.m_135353_(ToolEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<ItemStack> ITEM =
            SynchedEntityData.m_135353_(ToolEntity.class, EntityDataSerializers.f_135033_);

    /**
     * age(pt) subtracts this birth tick from the level's game time and adds the partial tick, so
     * age is 0 on the spawn tick.
     */
    private static final EntityDataAccessor<Long> BORN =
            SynchedEntityData.m_135353_(ToolEntity.class, EntityDataSerializers.f_244073_);

    /**
     * These values are server-side only and are neither synced nor saved.
     */
    private UUID owner, target;
    private final WorkshopAttackMotion workshopMotion = new WorkshopAttackMotion();
    private int delay, index;
    private float damage;
    private Vec3 direction = Vec3.f_82478_;
    private Vec3 aim = Vec3.f_82478_;
    private boolean launched;
    /**
     * Holds the UUIDs already struck, so a scythe that sweeps across several ticks damages each
     * enemy once.
     */
    private final Set<UUID> hit = new HashSet<>();

    /**
     * Client smoothing state: the steps left and the last position the server sent.
     */
    private int lerp;
    private double lx, ly, lz;

    public ToolEntity(EntityType<? extends ToolEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override protected void m_8097_() {
        f_19804_.m_135372_(KIND, SCYTHE);
        f_19804_.m_135372_(MODE, 0);
        f_19804_.m_135372_(CASTER, -1);
        f_19804_.m_135372_(LIFE, 30);
        f_19804_.m_135372_(ITEM, ItemStack.f_41583_);
        f_19804_.m_135372_(BORN, 0L);
    }

    public int kind() { return f_19804_.m_135370_(KIND); }
    public int mode() { return f_19804_.m_135370_(MODE); }
    public int life() { return f_19804_.m_135370_(LIFE); }
    public float age(float pt) {
        return m_9236_().m_46467_() - f_19804_.m_135370_(BORN) + pt;
    }
    public ItemStack item() { return f_19804_.m_135370_(ITEM); }
    public UUID ownerId() { return owner; }

    /**
     * direction is the normalised look, and aim is the first block or enemy on the look ray within
     * 40 blocks. The carried item copies a held tiered item or trident. Otherwise it cycles three
     * items by index, and floorMod keeps negative indexes in range, so index -1 gives the third
     * item.
     */
    public static void spawn(ServerPlayer player, int kind, int mode, int index, int delay, int life, float damage, Vec3 look) {
        // At most 24 live tools per owner nearby.
        if (player.m_284548_().m_6443_(ToolEntity.class, player.m_20191_().m_82400_(80.0),
                entity -> player.m_20148_().equals(entity.owner)).size() >= Rules.MAX_EFFECTS)
            return;
        ToolEntity tool = ZenteRex.TOOL.get().m_20615_(player.m_9236_());
        if (tool == null) return;

        tool.owner = player.m_20148_();
        tool.index = index;
        tool.delay = delay;
        tool.damage = damage;
        tool.direction = look.m_82541_();
        tool.aim = aimPoint(player, look);
        tool.f_19804_.m_135381_(KIND, kind);
        tool.f_19804_.m_135381_(MODE, mode);
        tool.f_19804_.m_135381_(CASTER, player.m_19879_());
        tool.f_19804_.m_135381_(LIFE, life);
        tool.f_19804_.m_135381_(BORN, player.m_9236_().m_46467_());
        Item[] items = {Items.f_42383_, Items.f_42386_, Items.f_42385_};
        ItemStack held = player.m_21205_();
        ItemStack carried = held.m_41720_() instanceof TieredItem
                || held.m_41720_() instanceof TridentItem
                ? held.m_41777_() : new ItemStack(items[Math.floorMod(index, items.length)]);
        // The count is forced to 1 so the synced stack is a single item whatever the held stack
        // size.
        carried.m_41764_(1);
        tool.f_19804_.m_135381_(ITEM, carried);
        // A scythe cast while riding a broom starts at the broom's origin. Any other tool starts
        // 0.65 blocks ahead of the eyes along the look.
        Vec3 origin = kind == SCYTHE && player.m_20202_() instanceof BroomEntity broom
                ? broom.windOrigin(player)
                : player.m_146892_().m_82549_(look.m_82541_().m_82490_(0.65));
        // A scythe origin can end up inside a wall. Tracing from the player's column at the
        // origin's height finds this, and then a burst replaces the tool, which is never added to
        // the level.
        if (kind == SCYTHE) {
            Vec3 eyes = new Vec3(player.m_20185_(), origin.f_82480_, player.m_20189_());
            BlockHitResult block = player.m_9236_().m_45547_(new ClipContext(
                    eyes, origin, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            if (block.m_6662_() != HitResult.Type.MISS) {
                Abilities.burst(player.m_284548_(), block.m_82450_());
                return;
            }
        }
        tool.m_146884_(origin);
        tool.m_146922_(player.m_146908_());
        tool.m_146926_(player.m_146909_());
        player.m_9236_().m_7967_(tool);
    }

    public boolean isDomainAttacker() {
        return kind() == DOMAIN_TOOL || kind() == DOMAIN_BROOM;
    }

    /**
     * Does nothing if the attack is not allowed or there is no room for another attacker. Even
     * indexes make a tool with 6 damage and odd indexes a broom with 8, and the item changes every
     * two indexes. Starts sit 3.2 blocks out and 1.4 up from the target and step 0.8π per index,
     * so index 1 starts at 144 degrees. Each start is then passed through withinBarrier with the
     * anchor.
     */
    public static void spawnDomain(ServerPlayer player, LivingEntity target, Vec3 anchor, int index) {
        if (!WorkshopDomain.attackAllowed(player, target)
                || Rules.domainRoom(WorkshopDomain.liveAttackers(player).size()) == 0)
            return;
        ToolEntity tool = ZenteRex.TOOL.get().m_20615_(player.m_9236_());
        if (tool == null) return;
        tool.owner = player.m_20148_();
        tool.target = target.m_20148_();
        tool.damage = index % 2 == 0 ? 6F : 8F;
        tool.f_19804_.m_135381_(KIND, index % 2 == 0 ? DOMAIN_TOOL : DOMAIN_BROOM);
        tool.f_19804_.m_135381_(LIFE, Rules.DOMAIN_ATTACK_TICKS);
        tool.f_19804_.m_135381_(BORN, player.m_9236_().m_46467_());
        tool.f_19804_.m_135381_(CASTER, player.m_19879_());
        Item[] items = {Items.f_42383_, Items.f_42386_, Items.f_42385_};
        tool.f_19804_.m_135381_(ITEM, new ItemStack(items[Math.floorMod(index / 2, items.length)]));
        double angle = index * Math.PI * 0.8;
        Vec3 start = target.m_20182_().m_82520_(Math.cos(angle) * 3.2, 1.4, Math.sin(angle) * 3.2);
        tool.m_146884_(WorkshopAttackMotion.withinBarrier(start, anchor));
        player.m_9236_().m_7967_(tool);
    }

    /**
     * Discards the tool as soon as the target is gone, is not living, is no longer allowed, or the
     * owner has no domain anchor.
     */
    private void domainTick(ServerPlayer owner) {
        LivingEntity enemy = target == null ? null
                : ((ServerLevel) m_9236_()).m_8791_(target) instanceof LivingEntity living ? living : null;
        if (enemy == null || !WorkshopDomain.attackAllowed(owner, enemy)) {
            m_146870_();
            return;
        }
        DomainExpansionEntityEntity domain = WorkshopDomain.anchor(owner);
        if (domain == null) {
            m_146870_();
            return;
        }
        WorkshopAttackMotion.Step next = workshopMotion.step(
                (int) age(0F),
                m_20182_(),
                enemy.m_20191_(),
                domain.m_20182_(),
                kind());
        if (next.expired()) {
            m_146870_();
            return;
        }
        // The tool teleports to the next position and the gap becomes its velocity. Heading only
        // changes when the squared move exceeds 1e-4, so a standstill keeps the last heading.
        Vec3 movement = next.position().m_82546_(m_20182_());
        m_20256_(movement);
        if (movement.m_82556_() > 1.0E-4) {
            m_146922_((float) Math.toDegrees(Math.atan2(-movement.f_82479_, movement.f_82481_)));
            m_146926_((float) -Math.toDegrees(Math.atan2(movement.f_82480_, movement.m_165924_())));
        }
        m_146884_(next.position());
        if (next.strike()) {
            // The sound plays only when damage lands, but the burst plays on every strike.
            if (enemy.m_6469_(FateBridge.innate(owner), FateBridge.damage(owner, damage)))
                SoundDesign.hit(owner, enemy.m_20191_().m_82399_(), kind() == DOMAIN_BROOM);
            Abilities.burst(owner.m_284548_(), enemy.m_20191_().m_82399_());
        }
    }

    /**
     * Picks the nearest point where the 40-block look segment, cut at the first block, enters an
     * enemy box grown by 0.2. If no enemy is crossed it returns the segment end. All comparisons
     * use squared distances.
     */
    private static Vec3 aimPoint(ServerPlayer player, Vec3 look) {
        Vec3 eyes = player.m_146892_();
        Vec3 end = eyes.m_82549_(look.m_82541_().m_82490_(40));
        BlockHitResult block = player.m_9236_().m_45547_(new ClipContext(
                eyes, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        if (block.m_6662_() != HitResult.Type.MISS) end = block.m_82450_();
        Vec3 closest = end;
        double distance = eyes.m_82557_(end);
        for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class,
                new AABB(eyes, end).m_82400_(0.3), enemy -> FateBridge.enemy(player, enemy))) {
            Optional<Vec3> point = target.m_20191_().m_82400_(0.2).m_82371_(eyes, end);
            if (point.isPresent() && eyes.m_82557_(point.get()) < distance) {
                closest = point.get();
                distance = eyes.m_82557_(closest);
            }
        }
        return closest;
    }

    /**
     * Stores the server's position rather than jumping to it. The client tick then covers 1/lerp
     * of the remaining gap per tick, so 3 steps cover a third, then half of the rest, then all of
     * it.
     */
    @Override public void m_6453_(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.lx = x; this.ly = y; this.lz = z;
        this.lerp = Math.max(1, steps);
        m_146922_(yaw); m_146926_(pitch);
    }

    @Override public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            if (lerp > 0) {
                double x = m_20185_() + (lx - m_20185_()) / lerp;
                double y = m_20186_() + (ly - m_20186_()) / lerp;
                double z = m_20189_() + (lz - m_20189_()) / lerp;
                lerp--;
                m_6034_(x, y, z);
            }
            return;
        }
        // The owner is looked up among online players by UUID each tick, so a tool whose owner
        // leaves is discarded on its next tick.
        ServerPlayer owner = this.owner == null ? null
                : ((ServerLevel) m_9236_()).m_7654_().m_6846_().m_11259_(this.owner);
        if (owner == null || !owner.m_6084_() || owner.m_9236_() != m_9236_() || !FateBridge.equipped(owner) || age(0F) >= life()) {
            m_146870_();
            return;
        }
        if (isDomainAttacker()) {
            domainTick(owner);
            return;
        }
        // Guards, and tools still in their delay, orbit the owner three to a ring, 2π/3 apart.
        // Every three indexes add 0.4 radius and 0.3 height, so index 4 sits at radius 1.75 and
        // height 1.5 plus a small bob.
        if (kind() == GUARD || (kind() == TOOL && age(0F) < delay)) {
            double turn = age(0F) * 0.16 + index * Math.PI * 2 / 3;
            m_146884_(owner.m_20182_().m_82520_(Math.cos(turn) * (1.35 + index / 3 * 0.4),
                    1.2 + index / 3 * 0.3 + Math.sin(turn * 2) * 0.12,
                    Math.sin(turn) * (1.35 + index / 3 * 0.4)));
            // A missing tm_guard_until value reads as 0, which ends the guard at once.
            if (kind() == GUARD && owner.m_9236_().m_46467_() >= owner.getPersistentData().m_128454_("tm_guard_until"))
                m_146870_();
            return;
        }
        // The ring follows 0.4 above the owner. Every third tick it traces down to the floor and
        // draws 13 levels of 8 particles, spinning 0.3 radians per tick of age, at 0.85 times the
        // mode's cyclone radius.
        if (kind() == RING) {
            m_146884_(owner.m_20182_().m_82520_(0, 0.4, 0));
            if (f_19797_ % 3 == 0) {
                Vec3 floor = m_9236_().m_45547_(new ClipContext(owner.m_20182_(),
                                new Vec3(owner.m_20185_(), m_9236_().m_141937_(), owner.m_20189_()),
                                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
                        .m_82450_();
                double height = owner.m_20186_() - floor.f_82480_;
                for (int step = 0; step <= 12; step++) {
                    double y = owner.m_20186_() - height * step / 12.0;
                    for (int point = 0; point < 8; point++) {
                        double angle = point * Math.PI / 4 + age(0F) * 0.3;
                        ((ServerLevel) m_9236_()).m_8767_(ParticleTypes.f_123796_,
                                owner.m_20185_() + Math.cos(angle) * 0.85 * Rules.cycloneRadius(mode()), y,
                                owner.m_20189_() + Math.sin(angle) * 0.85 * Rules.cycloneRadius(mode()),
                                1, 0.06, 0.06, 0.06, 0.01);
                    }
                }
            }
            return;
        }
        // A delayed tool picks its heading only when it leaves the orbit, aiming from where it is
        // then toward the point chosen at spawn, and the release sound plays once.
        if (kind() == TOOL && !launched) {
            direction = aim.m_82546_(m_20182_()).m_82541_();
            launched = true;
            SoundDesign.release(this, 3);
        }
        SoundDesign.flight(this, (int) age(0F));
        // Each tick covers one segment, 1.65 blocks for a scythe and 1.35 otherwise, cut short at
        // the first block.
        Vec3 start = m_20182_(), end = start.m_82549_(direction.m_82490_(kind() == SCYTHE ? 1.65 : 1.35));
        BlockHitResult block = m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        boolean blocked = block.m_6662_() != HitResult.Type.MISS;
        if (blocked) end = block.m_82450_();
        // Reach grows with the mode's radius: 0.65 times it for a scythe and 0.3 times it for
        // other kinds.
        double reach = kind() == SCYTHE ? 0.65 * Rules.radius(mode()) : 0.3 * Rules.radius(mode());
        // Enemies are handled nearest first, so a tool that stops at its first hit strikes the
        // closest one. Each enemy must cross the grown segment or contain its start, and must have
        // a clear line from the start to its centre.
        for (LivingEntity target : m_9236_().m_6443_(LivingEntity.class, new AABB(start, end).m_82400_(reach),
                enemy -> FateBridge.enemy(owner, enemy)).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(start))).toList()) {
            if (hit.contains(target.m_20148_())) continue;
            if (target.m_20191_().m_82400_(reach).m_82371_(start, end).isEmpty()
                    && !target.m_20191_().m_82400_(reach).m_82390_(start)) continue;
            if (m_9236_().m_45547_(new ClipContext(start, target.m_20191_().m_82399_(),
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() != HitResult.Type.MISS)
                continue;
            // The enemy is recorded before damage, so a hit that deals nothing is not retried.
            hit.add(target.m_20148_());
            if (target.m_6469_(FateBridge.innate(owner), FateBridge.damage(owner, (float) (damage * Rules.strength(mode())))))
                SoundDesign.hit(owner, target.m_20191_().m_82399_(), kind() == SCYTHE);
            target.m_147240_(0.25, -direction.f_82479_, -direction.f_82481_);
            Abilities.burst(owner.m_284548_(), target.m_20191_().m_82399_());
            // A plain tool ends at its first victim, while a scythe keeps sweeping through the
            // rest.
            if (kind() == TOOL) {
                m_146870_();
                return;
            }
        }
        // A block in the way ends the tool at the hit point with a block sound and a burst. An
        // unblocked tool leaves a particle every third tick.
        m_146884_(end);
        if (blocked) {
            SoundDesign.block(this, end);
            Abilities.burst(owner.m_284548_(), end);
            m_146870_();
        } else if (f_19797_ % 3 == 0)
            ((ServerLevel) m_9236_()).m_8767_(ParticleTypes.f_123796_, m_20185_(), m_20186_(), m_20189_(), 1, 0.03, 0.03, 0.03, 0);
    }

    /**
     * The argument is a squared distance, so the tool renders within 128 blocks.
     */
    @Override public boolean m_6783_(double distance) {
        return distance < 128 * 128;
    }

    @Override public AABB m_6921_() {
        // The culling box is grown by the cyclone radius plus 1 for the ring so its particle
        // column stays in view, and by 3 for other kinds.
        return m_20191_().m_82400_(kind() == RING ? Rules.cycloneRadius(mode()) + 1 : 3);
    }

    @Override protected void m_7380_(CompoundTag tag) {}
    // Tools are transient; any loaded from a save are removed.
    @Override protected void m_7378_(CompoundTag tag) { m_146870_(); }

    /**
     * Forge's spawn packet makes the entity appear on clients.
     */
    @Override public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
