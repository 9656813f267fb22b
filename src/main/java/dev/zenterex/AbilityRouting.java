/*
 * Turns Cursed Fate ability IDs into slots 1 to 6 and runs them at the start of each server player
 * tick. start first migrates the player's stored IDs from the LEGACY_BASE range to the BASE range,
 * then dispatch reads AbilityToCast, clears it and calls Abilities.cast. Migration runs before
 * dispatch, so a legacy ID waiting in AbilityToCast is converted and cast in the same tick.
 */
package dev.zenterex;

import cursedfate.network.CursedfateModVariables;

import java.lang.reflect.Field;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zenterex")
public final class AbilityRouting {
    /** Pre-v2 ability IDs; migrated to BASE on first tick. */
    public static final int LEGACY_BASE = 260;
    public static final int BASE = 10260;

    /**
     * Whole numbers from BASE + 1 to BASE + 6 map to slots 1 to 6, so 10263 gives 3; fractions,
     * BASE itself and all other values give 0, which dispatch treats as no cast.
     */
    public static int slot(double id) {
        return id == Math.rint(id) && id > BASE && id <= BASE + 6
                ? (int) id - BASE
                : 0;
    }

    /**
     * Whole IDs 261 to 266 are shifted up by 10000, so 262 becomes 10262; all other values,
     * including already migrated ones, come back unchanged, so a second run changes nothing.
     */
    public static double migrateId(double id) {
        return id == Math.rint(id)
                        && id > LEGACY_BASE
                        && id <= LEGACY_BASE + 6
                ? id + (BASE - LEGACY_BASE)
                : id;
    }

    /**
     * Runs once per player, guarded by the zenterex_ids_v2 tag. Unequipped players are
     * skipped and migrated later. The flag is set only after all fields are rewritten.
     */
    public static void migrate(ServerPlayer player) {
        if (!FateBridge.equipped(player)) return;
        var data = player.getPersistentData();
        if (data.m_128471_("zenterex_ids_v2")) return;

        CursedfateModVariables.PlayerVariables vars = FateBridge.vars(player);
        try {
            // AbilityNum1 to AbilityNum22 are read by reflection; a missing field becomes an
            // IllegalStateException before the flag is set.
            for (int i = 1; i <= 22; i++) {
                Field field = vars.getClass().getField("AbilityNum" + i);
                field.setDouble(vars, migrateId(field.getDouble(vars)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(
                    "Cursed Fate binding ABI", e);
        }
        vars.AbilityToBind = migrateId(vars.AbilityToBind);
        vars.AbilityToCast = migrateId(vars.AbilityToCast);
        data.m_128379_("zenterex_ids_v2", true);
        vars.syncPlayerVariables(player);
    }

    /**
     * AbilityToCast is zeroed before the cast and synced after it, so each request is used once
     * even when cast rejects it.
     */
    public static void dispatch(ServerPlayer player) {
        if (!FateBridge.equipped(player)) return;
        CursedfateModVariables.PlayerVariables vars = FateBridge.vars(player);
        int slot = slot(vars.AbilityToCast);
        if (slot == 0) return;
        vars.AbilityToCast = 0;
        Abilities.cast(player, slot);
        vars.syncPlayerVariables(player);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void start(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.START
                || !(event.player instanceof ServerPlayer player)) return;
        migrate(player);
        dispatch(player);
    }
}
