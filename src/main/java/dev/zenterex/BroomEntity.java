/*
 * A flying entity that only its owner may ride. mount spawns it at the player and seats them; on
 * the server, input stores the latest controls and m_8119_ turns them each tick into eased
 * velocity, charging Rules.FLIGHT_UPKEEP every 20 ticks. The server tick recalls the broom when
 * the owner is missing, dead, in another level, unequipped, disabled, not the controller or unable
 * to pay. On the client, m_6453_ stores a target and m_8119_ moves part of the way there each
 * tick. recall is the one exit path, and brooms loaded from saved data are discarded at once.
 */
package dev.zenterex;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/** Owner-ridden broom; the server drives movement and the client interpolates. */
public final class BroomEntity extends Entity {
    /**
     * Only this rider may mount or steer; it stays null until mount sets it, and with a null owner
     * ownedBy is false and the server tick recalls the broom.
     */
    private UUID owner;
    /**
     * Control state written by input and read by the server tick, which clears it once lastInput
     * is more than 10 ticks old.
     */
    private float forward, sideways;
    private boolean up, down;
    private long lastInput;
    /**
     * Client interpolation state: lerp counts the remaining steps toward lx, ly, lz and lyaw.
     */
    private int lerp;
    private double lx, ly, lz;
    private float lyaw;

    public BroomEntity(EntityType<? extends BroomEntity> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    @Override
    protected void m_8097_() {}

    public boolean ownedBy(Entity candidate) {
        return candidate != null && candidate.m_20148_().equals(owner);
    }

    /**
     * Returns false when creation fails, when m_45756_ rejects the broom's box at the spawn point,
     * when the level refuses it or when seating fails, and only in that last case does it remove
     * the broom it already added; Abilities.cast refunds the cost on false.
     */
    public static boolean mount(ServerPlayer player) {
        BroomEntity broom =
                ZenteRex.BROOM.get().m_20615_(player.m_9236_());
        if (broom == null) return false;
        broom.owner = player.m_20148_();
        broom.m_7678_(
                player.m_20185_(),
                player.m_20186_() + 0.1,
                player.m_20189_(),
                player.m_146908_(),
                0.0F);
        if (!player.m_9236_().m_45756_(broom, broom.m_20191_())
                || !player.m_9236_().m_7967_(broom)) return false;
        if (!player.m_7998_(broom, true)) {
            broom.m_146870_();
            return false;
        }
        Network.animate(player, "broom_ride");
        return true;
    }

    /**
     * Both axes pass through Rules.axis, and the tick stamp lets the server tick zero the controls
     * once input stops arriving.
     */
    public void input(float ahead, float side, boolean wantUp, boolean wantDown) {
        forward = Rules.axis(ahead);
        sideways = Rules.axis(side);
        up = wantUp;
        down = wantDown;
        lastInput = m_9236_().m_46467_();
    }

    /**
     * A point 1.375 ahead of the broom along the pilot's yaw and 0.8 up, so at yaw 0 it sits at
     * (0, 0.8, 1.375) from the broom, using the same facing as the server tick.
     */
    public Vec3 windOrigin(LivingEntity pilot) {
        double rad = Math.toRadians(pilot.m_146908_());
        return m_20182_()
                .m_82520_(
                        -Math.sin(rad) * 1.375,
                        0.8,
                        Math.cos(rad) * 1.375);
    }

    @Override
    public LivingEntity m_6688_() {
        // Only the owner counts as the controlling rider; the server tick recalls the broom
        // whenever this is not the owner player.
        return m_146895_() instanceof LivingEntity living
                        && ownedBy(living)
                ? living
                : null;
    }

    @Override
    protected boolean m_7310_(Entity candidate) {
        // A rider is accepted only when none is seated and the candidate is the owner, so the
        // broom carries at most one.
        return m_20197_().isEmpty() && ownedBy(candidate);
    }

    @Override
    public double m_6048_() {
        return 0.5;
    }

    @Override
    public void m_6453_(
            double x,
            double y,
            double z,
            float yRot,
            float xRot,
            int steps,
            boolean teleport) {
        // Stores the target and makes lerp at least 1, so a step count of 0 still reaches the
        // target on the next client tick; the teleport flag is ignored.
        lx = x;
        ly = y;
        lz = z;
        lyaw = yRot;
        lerp = Math.max(1, steps);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            // Each client tick closes 1/lerp of the remaining gap, so a 6-block gap with lerp 3 is
            // covered in moves of 2, 2 and 2.
            if (lerp > 0) {
                m_6034_(
                        m_20185_() + (lx - m_20185_()) / lerp,
                        m_20186_() + (ly - m_20186_()) / lerp,
                        m_20189_() + (lz - m_20189_()) / lerp);
                m_146922_(m_146908_() + Mth.m_14177_(lyaw - m_146908_()) / lerp);
                lerp--;
            }
            return;
        }

        ServerPlayer player =
                owner == null
                        ? null
                        : ((ServerLevel) m_9236_())
                                .m_7654_()
                                .m_6846_()
                                .m_11259_(owner);
        if (player == null
                || !player.m_6084_()
                || player.m_9236_() != m_9236_()
                || !FateBridge.equipped(player)
                || FateBridge.disabled(player)
                || m_6688_() != player) {
            recall();
            return;
        }
        // Upkeep is charged when f_19797_ is a multiple of 20, and a failed payment recalls the
        // broom.
        if (f_19797_ % 20 == 0 && !FateBridge.pay(player, Rules.FLIGHT_UPKEEP)) {
            recall();
            return;
        }
        // Stop moving when no input has arrived recently.
        if (m_9236_().m_46467_() - lastInput > 10L) {
            forward = sideways = 0;
            up = down = false;
        }

        double rad = Math.toRadians(player.m_146908_());
        // At yaw 0, facing is (0, 0, 1) and left is (1, 0, 0).
        Vec3 facing = new Vec3(-Math.sin(rad), 0, Math.cos(rad));
        Vec3 left = new Vec3(Math.cos(rad), 0, Math.sin(rad));
        // Horizontal wish is facing times forward plus left times sideways, capped and scaled by
        // 0.85; (up − down) times 0.45 is then added on y, so holding both up and down gives no
        // vertical push.
        Vec3 wish = facing.m_82490_(forward).m_82549_(left.m_82490_(sideways));
        if (wish.m_82556_() > 1) wish = wish.m_82541_();
        wish = wish.m_82490_(0.85).m_82520_(0, ((up ? 1 : 0) - (down ? 1 : 0)) * 0.45, 0);

        // Ease the current velocity toward the wished velocity.
        Vec3 velocity = m_20184_().m_165921_(wish, 0.25);
        // Within 3 of m_151558_ upward speed is dropped, and below m_141937_ + 2 downward speed is
        // dropped, while horizontal motion continues.
        if (m_20186_() > m_9236_().m_151558_() - 3 && velocity.f_82480_ > 0
                || m_20186_() < m_9236_().m_141937_() + 2
                        && velocity.f_82480_ < 0) velocity = new Vec3(velocity.f_82479_, 0, velocity.f_82481_);
        Vec3 next = m_20182_().m_82549_(velocity);
        // When the next position fails m_46805_ or the m_6857_ bounds check, the broom stops for
        // this tick instead of moving there.
        if (!m_9236_().m_46805_(BlockPos.m_274446_(next))
                || !m_9236_()
                        .m_6857_()
                        .m_61937_(BlockPos.m_274446_(next))) velocity =
                Vec3.f_82478_;
        m_20256_(velocity);
        m_6478_(MoverType.SELF, velocity);
        m_146922_(player.m_146908_());
        player.f_19789_ = 0;
        this.f_19789_ = 0;
        if (f_19797_ % 5 == 0)
            ((ServerLevel) m_9236_())
                    .m_8767_(
                            ParticleTypes.f_123796_,
                            m_20185_(),
                            m_20186_(),
                            m_20189_(),
                            2,
                            0.15,
                            0.05,
                            0.15,
                            0.005);
    }

    public void recall() {
        // Runs on the server only; when the owner cannot be found the broom is still removed, just
        // without the player's effect, animation reset and slot-1 cooldown.
        if (m_9236_().f_46443_) return;
        SoundDesign.release(this, 1);
        ServerPlayer player =
                owner == null
                        ? null
                        : ((ServerLevel) m_9236_())
                                .m_7654_()
                                .m_6846_()
                                .m_11259_(owner);
        m_20153_();
        if (player != null) {
            player.f_19789_ = 0;
            player.m_7292_(
                    new MobEffectInstance(
                            MobEffects.f_19591_, 100, 0, false, false));
            Network.animate(player, "");
            FateBridge.cooldown(player, 1);
        }
        m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage from the owner, zero amounts, client-side calls and sources for which m_6673_ is
        // true return false and leave the broom as it is; any other damage recalls it instead of
        // harming it.
        if (!m_9236_().f_46443_ && !m_6673_(source) && !ownedBy(source.m_7639_())) {
            // Any damage from someone other than the owner recalls the broom.
            if (amount > 0) {
                recall();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {}

    @Override
    protected void m_7378_(CompoundTag tag) {
        // m_7380_ writes nothing and loading discards the broom, so brooms do not last across a
        // reload.
        m_146870_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
