/*
 * Adapts this mod to the Cursed Fate player and map variables: finds the capability, writes
 * numbered menu and hotbar fields by reflection, and syncs changes back to the client. Equipping
 * wipes keybinds, cooldowns and mastery, then builds the menu, which shows each ability as
 * unlocked or locked by mastery. Cooldown deadlines live in the player's persistent data through
 * CooldownState, while the variables hold only the seconds shown per hotbar slot. Also carries the
 * shared checks for disabled state, energy payment, damage scaling, target selection and domain
 * protection.
 */
package dev.zenterex;

import cursedfate.entity.DomainClashingEntityEntity;
import cursedfate.entity.DomainExpansionEntityEntity;
import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.ResetAllKeybindsProcedure;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public final class FateBridge {
    public static final String NAME = "Tool Manipulation";

    /**
     * Returns null when the capability is absent; every caller here checks for that and stops.
     */
    public static CursedfateModVariables.PlayerVariables vars(Entity entity) {
        return entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
    }

    public static boolean equipped(Entity entity) {
        CursedfateModVariables.PlayerVariables vars = vars(entity);
        return vars != null && NAME.equals(vars.Technique);
    }

    /**
     * Looks up a public field by name; a missing field surfaces as IllegalStateException naming
     * the field instead of being silently skipped.
     */
    public static void set(Object owner, String name, Object value) {
        try { owner.getClass().getField(name).set(owner, value); }
        catch (ReflectiveOperationException ex) { throw new IllegalStateException("Cursed Fate 1.0.39 ABI: " + name, ex); }
    }

    public static void equip(ServerPlayer player) {
        // Re-equipping cleans up running abilities first, so no effects stay active across the
        // reset.
        if (equipped(player)) {
            Abilities.cleanup(player);
        }

        CursedfateModVariables.PlayerVariables vars = vars(player);
        if (vars == null) return;
        ResetAllKeybindsProcedure.execute(player);
        // At this point Technique may not yet be NAME, so resetCooldowns may skip its own
        // AbilityToCast reset; the assignment below covers that.
        resetCooldowns(player);
        vars.InnateMastery = 0.0D;
        vars.InnateMasteryXp = 0.0D;
        vars.Technique = NAME;
        vars.PresetSwich = false;
        vars.AbilityToCast = 0.0D;
        // The menu is built after mastery is zeroed, so a fresh equip shows only mastery-0
        // abilities as unlocked.
        menu(player);
        vars.syncPlayerVariables(player);
    }

    public static void menu(ServerPlayer player) {
        CursedfateModVariables.PlayerVariables vars = vars(player);
        if (vars == null) return;
        // Ids are migrated before the slots are read, so the hotbar checks below see current ids.
        AbilityRouting.migrate(player);

        // A locked ability shows slot id 7 and its requirement, for example Tool Volley at mastery
        // 20 reads "Tool Volley | Requires Mastery 30"; the chant and flow option is offered only
        // where mode keeps flags, which is abilities 2, 3 and 5.
        for (int id = 1; id <= 6; id++) {
            boolean unlocked = Rules.unlocked(id, vars.InnateMastery);
            set(vars, "MenuAbilitySlotId" + id, unlocked ? AbilityRouting.BASE + id : 7D);
            set(vars, "AbilityMenuDescribsion" + id, Rules.NAMES[id - 1]
                    + (unlocked ? "" : " | Requires Mastery " + Rules.mastery(id)));
            set(vars, "GuiAbilityFlowChant" + id, unlocked && Rules.mode(id, 3) != 0 ? 3D : 0D);
        }

        // Hotbar entries 1 to 22 holding this technique's ids are cleared when locked, and their
        // chant flow is set like the menu; entries for other ids are untouched.
        for (int index = 1; index <= 22; index++) {
            try {
                int id = (int) vars.getClass().getField("AbilityNum" + index).getDouble(vars);
                if (id >= Rules.FIRST_ID && id <= Rules.LAST_ID) {
                    boolean unlocked = Rules.unlocked(id - AbilityRouting.BASE, vars.InnateMastery);
                    if (!unlocked) set(vars, "AbilityNum" + index, 0D);
                    set(vars, "AbilityChantFlow" + index, unlocked && Rules.mode(id - AbilityRouting.BASE, 3) != 0 ? 3D : 0D);
                }
            } catch (ReflectiveOperationException ex) { throw new IllegalStateException(ex); }
        }

        // Saving the mastery used here lets Events.tick detect a later change and rebuild.
        player.getPersistentData().m_128405_("tm_menu_mastery", (int) vars.InnateMastery);
        vars.InnateMenuOpened = false;
        vars.syncPlayerVariables(player);
    }

    public static boolean disabled(Player player) {
        if (!player.m_6084_() || player.m_5833_()) return true;
        // An effect not present in the registry is skipped rather than treated as disabling.
        for (String id : new String[]{"ability_disable", "burnout", "stun", "domain_clash_mini_game"}) {
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate", id));
            if (effect != null && player.m_21023_(effect)) return true;
        }
        return false;
    }

    public static int mode(Player player) {
        CursedfateModVariables.PlayerVariables vars = vars(player);
        // Flow sets bit 1 and Chant bit 2, so both on gives 3.
        return vars == null ? 0 : (vars.Flow ? 1 : 0) | (vars.Chant ? 2 : 0);
    }

    public static boolean pay(ServerPlayer player, int cost) {
        CursedfateModVariables.PlayerVariables vars = vars(player);
        if (vars == null) return false;
        // When m_7500_ is true the energy check and deduction are skipped, but the variables are
        // still synced and true is returned.
        if (!player.m_7500_() && vars.CursedEnegry < cost) {
            tell(player, "Requires " + cost + " cursed energy.");
            return false;
        }
        if (!player.m_7500_()) vars.CursedEnegry -= cost;
        vars.syncPlayerVariables(player);
        return true;
    }

    public static boolean ready(ServerPlayer player, int ability) {
        return CooldownState.ready(player.getPersistentData(), ability, player.m_9236_().m_46467_(),
                CursedfateModVariables.MapVariables.get(player.m_9236_()).NoCooldown);
    }

    public static void cooldown(ServerPlayer player, int ability) {
        int duration = Rules.cooldown(ability);
        boolean noCooldown = CursedfateModVariables.MapVariables.get(player.m_9236_()).NoCooldown;
        CooldownState.start(player.getPersistentData(), ability, player.m_9236_().m_46467_(), duration, noCooldown);
        CursedfateModVariables.PlayerVariables vars = vars(player);
        if (vars == null) return;
        for (int index = 1; index <= 22; index++) {
            try {
                // Only hotbar entries holding this ability show a value: NoCooldown shows 0,
                // ability 6 or ability 1 while riding a broom show 0.5, and others show ticks over
                // 20, so ability 2's 100 ticks shows 5.0.
                if (vars.getClass().getField("AbilityNum" + index).getDouble(vars) == AbilityRouting.BASE + ability)
                    set(vars, "abilitycooldown" + index, noCooldown ? 0D
                            : ((ability == 1 && player.m_20202_() instanceof BroomEntity) || ability == 6) ? 0.5D : duration / 20.0D);
            } catch (ReflectiveOperationException ex) { throw new IllegalStateException(ex); }
        }
        vars.syncPlayerVariables(player);
    }

    public static void resetCooldowns(ServerPlayer player) {
        CooldownState.reset(player.getPersistentData());
        Abilities.cancelCast(player);
        CursedfateModVariables.PlayerVariables vars = vars(player);
        if (vars != null && equipped(player)) {
            vars.AbilityToCast = 0D;
            vars.syncPlayerVariables(player);
        }
    }

    public static float damage(Player player, float amount) {
        CursedfateModVariables.PlayerVariables vars = vars(player);
        // Output is clamped to 0 to 100 and adds 0.6 percent per point, so Output 50 turns 10
        // damage into 13; with no variables the amount is unchanged.
        float output = (float) Math.min(100D, Math.max(0D, vars == null ? 0D : vars.Output));
        return amount * (1F + output * 0.006F);
    }

    public static DamageSource innate(LivingEntity attacker) {
        // Builds a source from the cursedfate innate damage type in the level's registry, with the
        // attacker as cause.
        return new DamageSource(attacker.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(
                ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("cursedfate", "innate"))), attacker);
    }

    public static boolean enemy(Player player, LivingEntity entity) {
        if (entity == player || !entity.m_6084_() || entity.m_7307_(player) || entity instanceof ArmorStand) return false;
        if (entity instanceof DomainExpansionEntityEntity || entity instanceof DomainClashingEntityEntity
                || entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("cursedfate", "abilitymob"))))
            return false;
        if (entity instanceof TamableAnimal tamed && player.m_20148_().equals(tamed.m_21805_())) return false;
        // A ShadowEntity is matched by class name and probed by reflection; it is spared only when
        // it reports being owned by this player and not in a ritual, and a failed lookup leaves it
        // an enemy.
        if (entity.getClass().getName().equals("dev.tenshadows.ShadowEntity")) try {
            Object owned = entity.getClass().getMethod("ownedBy", Entity.class).invoke(entity, player);
            if (Boolean.TRUE.equals(owned) && !Boolean.TRUE.equals(entity.getClass().getMethod("ritual").invoke(entity))) return false;
        } catch (ReflectiveOperationException ignored) {}
        // Other players are enemies unless m_7500_ or m_5833_ is true for them or m_7099_ returns
        // false for this player.
        return !(entity instanceof Player target && (target.m_7500_() || target.m_5833_() || !player.m_7099_(target)));
    }

    public static boolean protectedFromDomain(LivingEntity entity) {
        for (String id : new String[]{"simple_domain", "domain_amplification"}) {
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate", id));
            if (effect != null && entity.m_21023_(effect)) return true;
        }
        // Without either effect, the entity's DomainClashing flag decides.
        return entity.getPersistentData().m_128471_("DomainClashing");
    }

    public static void restoreCooldownDisplay(ServerPlayer player, int ability) {
        CursedfateModVariables.PlayerVariables vars = vars(player);
        if (vars == null) return;
        // Remaining seconds are the stored deadline minus game time, floored at 0 and divided by
        // 20: a deadline of 1000 at time 900 shows 5.0.
        double remaining = CursedfateModVariables.MapVariables.get(player.m_9236_()).NoCooldown ? 0D
                : Math.max(0L, player.getPersistentData().m_128454_("tm_cd_" + ability)
                - player.m_9236_().m_46467_()) / 20.0D;
        for (int index = 1; index <= 22; index++) try {
            if (vars.getClass().getField("AbilityNum" + index).getDouble(vars) == AbilityRouting.BASE + ability)
                set(vars, "abilitycooldown" + index, remaining);
        } catch (ReflectiveOperationException ex) { throw new IllegalStateException(ex); }
        vars.syncPlayerVariables(player);
    }

    public static void tell(ServerPlayer player, String message) {
        player.m_5661_(Component.m_237113_(message), true);
    }
}
