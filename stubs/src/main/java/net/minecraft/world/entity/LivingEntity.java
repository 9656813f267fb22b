// Stand-in for the game's LivingEntity: only what the mod and the game call. The stand-in world has no
// gravity: motion from hits dies away with drag.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

/**
 * Adds health, effects and a main hand, with hurt, death and knockback simpler than Minecraft's.
 */
public abstract class LivingEntity extends Entity {
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.f_41583_;
    public float f_20883_, f_20884_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level, float health) {
        super(type, level);
        this.health = health;
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128347_("Health", health); }
    @Override protected void m_7378_(CompoundTag tag) { health = (float) tag.m_128459_("Health"); }
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    public float health() { return health; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public ItemStack m_21205_() { return mainHand; }
    public void setMainHand(ItemStack stack) { mainHand = stack; }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.f_41583_; }
    public ItemStack m_6844_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? mainHand : ItemStack.f_41583_; }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public Map<MobEffect, MobEffectInstance> effects() { return effects; }
    public boolean m_7292_(MobEffectInstance instance) {
        // A new instance always replaces the old one here; Minecraft merges them, keeping the
        // stronger or longer effect.
        effects.put(instance.effect(), instance);
        if (!m_9236_().f_46443_) MinecraftServer.log(this + " gains " + instance.effect().name() + " for " + instance.duration() + " ticks");
        return true;
    }

    /** Takes the damage the hurt listeners leave, and dies at zero health. */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_() || m_6673_(source)) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return false;
        // No armor, absorption or post-hit invulnerability window reduces or blocks damage here,
        // as they do in Minecraft.
        health = Math.max(0, health - event.getAmount());
        f_19864_ = true;
        MinecraftServer.log(String.format("%s takes %.2f %s damage (health %.2f)", this, event.getAmount(), source, health));
        if (health <= 0) die(source);
        return true;
    }

    protected void die(DamageSource source) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        MinecraftServer.log(this + " died");
        m_146870_();
    }

    /** Pushed away from the given direction. */
    public void m_147240_(double strength, double x, double z) {
        Vec3 away = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        // Vertical motion and knockback resistance are left out; Minecraft also lifts an entity
        // standing on the ground.
        m_20256_(new Vec3(m_20184_().f_82479_ / 2 - away.f_82479_, m_20184_().f_82480_, m_20184_().f_82481_ / 2 - away.f_82481_));
    }

    public boolean m_142582_(Entity other) {
        return m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
                .m_6662_() == HitResult.Type.MISS;
    }

    /** Effects run down, the body turns when the head is more than 50 degrees off, and motion moves the entity and dies away. */
    @Override public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(instance -> {
            boolean over = !instance.tick();
            if (over && !m_9236_().f_46443_) MinecraftServer.log(this + " loses " + instance.effect().name());
            return over;
        });
        f_20884_ = f_20883_;
        float turn = Mth.m_14177_(m_146908_() - f_20883_);
        if (Math.abs(turn) > 50) f_20883_ += turn - Math.signum(turn) * 50;
        if (m_20184_().m_82556_() < 1.0E-6) return;
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82490_(0.6));
    }
}
