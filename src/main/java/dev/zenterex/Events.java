/*
 * Connects server-side Forge events to the Tool Manipulation technique. Each player tick refreshes
 * the menu, consumes a queued cast and ticks abilities, while logout, death, dimension travel and
 * server stop tear ability state down through Abilities. Login first runs a one-time random roll
 * that can equip the technique, then the lowest-priority login handler clears the guard window and
 * rebuilds the menu. Respawn copies the persisted tags, a hurt hook reduces frontal damage during
 * a guard window, and the technique command tree is registered at lowest priority.
 */
package dev.zenterex;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "zenterex")
public final class Events {
    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on a server player is handled, so every change below runs once per
        // tick and only on the server.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        CursedfateModVariables.PlayerVariables vars = FateBridge.vars(player);
        if (vars == null) return;

        if (FateBridge.equipped(player)) {
            // The menu is rebuilt when the player opened it or when the whole-number mastery
            // differs from the value saved at the last rebuild, so crossing a mastery threshold
            // updates the unlocked slots.
            if (vars.InnateMenuOpened || player.getPersistentData().m_128451_("tm_menu_mastery") != (int) vars.InnateMastery)
                FateBridge.menu(player);

            int requested = (int) vars.AbilityToCast;
            // A cast request is taken only inside FIRST_ID to LAST_ID; other values belong to
            // other techniques and are left alone.
            if (requested >= Rules.FIRST_ID && requested <= Rules.LAST_ID) {
                // The request is cleared before casting so it is consumed once and not repeated on
                // the next tick.
                vars.AbilityToCast = 0;
                Abilities.cast(player, requested - AbilityRouting.BASE);
            }
            // The marker lets the else branch know the technique was active on an earlier tick.
            player.getPersistentData().m_128379_("tm_equipped", true);
            Abilities.tick(player);
        } else if (player.getPersistentData().m_128471_("tm_equipped")) {
            Abilities.cleanup(player);
            player.getPersistentData().m_128473_("tm_equipped");
        }
    }

    /**
     * Highest priority makes the roll happen before the lowest-priority login handler, which then
     * sees the new technique and builds its menu.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void randomTechnique(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        CursedfateModVariables.PlayerVariables vars = FateBridge.vars(player);
        if (vars == null) return;

        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        boolean alreadyRolled = persisted.m_128471_("tm_rolled");
        // The rolled flag is set before the roll is checked, so each player gets only one chance
        // whatever the outcome.
        persisted.m_128379_("tm_rolled", true);
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
        // firstRoll needs an empty technique and a roll of exactly 0 out of 14 values.
        if (Rules.firstRoll(vars.Technique, alreadyRolled, player.m_217043_().m_188503_(14))) FateBridge.equip(player);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Any guard window saved from an earlier session is dropped at login.
            player.getPersistentData().m_128473_("tm_guard_until");
            if (FateBridge.equipped(player)) FateBridge.menu(player);
        }
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        CompoundTag old = event.getOriginal().getPersistentData();
        if (old.m_128441_("PlayerPersisted"))
            event.getEntity().getPersistentData().m_128365_("PlayerPersisted", old.m_128469_("PlayerPersisted").m_6426_());
        // Cooldown deadlines and the id migration flag sit outside PlayerPersisted, so they are
        // carried over here; else a respawn would make every ability ready and migrate ids again.
        CompoundTag kept = event.getEntity().getPersistentData();
        // The migration flag is only carried over when set; an unset flag is not written.
        if (old.m_128471_("zenterex_ids_v2")) kept.m_128379_("zenterex_ids_v2", true);
        // Slots 1 to 6 match the six ability ids that name the tm_cd_ keys.
        for (int slot = 1; slot <= 6; slot++)
            if (old.m_128441_("tm_cd_" + slot)) kept.m_128356_("tm_cd_" + slot, old.m_128454_("tm_cd_" + slot));
    }

    @SubscribeEvent
    public static void tracking(PlayerEvent.StartTracking event) {
        // Only broom riders are announced, and the broom_ride motion goes to the one viewer who
        // started tracking.
        if (event.getEntity() instanceof ServerPlayer viewer && event.getTarget() instanceof ServerPlayer target
                && target.m_20202_() instanceof BroomEntity) {
            Network.CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), new Network.Motion(target.m_19879_(), "broom_ride"));
        }
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) Abilities.cleanup(player);
    }

    @SubscribeEvent
    public static void death(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) Abilities.cleanup(player);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void travel(EntityTravelToDimensionEvent event) {
        // Lowest priority with the cancel check means cleanup runs only after every other handler
        // had its chance to cancel the travel.
        if (!event.isCanceled() && event.getEntity() instanceof ServerPlayer player) Abilities.cleanup(player);
    }

    @SubscribeEvent
    public static void stop(ServerStoppedEvent event) { Abilities.clear(); }

    @SubscribeEvent
    public static void guard(LivingHurtEvent event) {
        // Damage is left unchanged unless the player is equipped, not disabled, the game time is
        // still before tm_guard_until, and the source does not carry the excluded damage-type tag.
        if (!(event.getEntity() instanceof ServerPlayer player) || !FateBridge.equipped(player)
                || FateBridge.disabled(player) || player.m_9236_().m_46467_() >= player.getPersistentData().m_128454_("tm_guard_until")
                || event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;

        Vec3 source = event.getSource().m_7270_();
        // The damage position must lie in front: the unit vector toward it dotted with the look
        // vector must exceed 0.1; sources with no position are never reduced.
        if (source == null || !(source.m_82546_(player.m_20182_()).m_82541_().m_82526_(player.m_20154_()) > 0.1D)) return;

        // A blocked hit keeps 65 percent, so 10 damage becomes 6.5, then plays the block sound and
        // a burst at eye height.
        event.setAmount(event.getAmount() * 0.65F);
        SoundDesign.block(player, player.m_146892_());
        Abilities.burst(player.m_284548_(), player.m_146892_());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void commands(RegisterCommandsEvent event) {
        // The permission predicate passes level 2; the first executor equips the command's source
        // player and the player-argument branch equips the named target, each returning 1.
        TechniqueCommandTree.register(event.getDispatcher(), source -> source.m_6761_(2),
                context -> {
                    FateBridge.equip(context.getSource().m_81375_());
                    return 1;
                },
                Commands.m_82129_("player", EntityArgument.m_91466_()).executes(context -> {
                    FateBridge.equip(EntityArgument.m_91474_(context, "player"));
                    return 1;
                }));
    }
}
