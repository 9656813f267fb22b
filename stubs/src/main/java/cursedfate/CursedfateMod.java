// Stand-in for Cursed Fate itself, as far as the game around the mod needs it: its registry entries, its
// event handlers (cooldown countdown, variable sync, respawn copy, its reset-cooldown command, its HUD) and
// what its keys and menu do.
package cursedfate;

import com.mojang.brigadier.builder.*;
import cursedfate.client.gui.*;
import cursedfate.client.screens.*;
import cursedfate.entity.*;
import cursedfate.network.*;
import cursedfate.procedures.*;
import net.minecraft.client.*;
import net.minecraft.commands.*;
import net.minecraft.commands.arguments.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;

public final class CursedfateMod {
    private CursedfateMod() {}

    public static void init() {
        for (String effect : new String[]{"ability_disable", "burnout", "stun", "domain_clash_mini_game", "simple_domain", "domain_amplification"})
            ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("cursedfate", effect), new MobEffect("cursedfate:" + effect));
        ResourceLocation voice = new ResourceLocation("cursedfate", "yutadomainstart");
        ForgeRegistries.SOUND_EVENTS.register(voice, new SoundEvent(voice));
        RegistryAccess.GAME.m_175515_(Registries.f_268580_).register(new ResourceLocation("cursedfate", "innate"), new DamageType("innate"));
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("cursedfate", "domain_expansion_entity"), DomainExpansionEntityEntity.TYPE);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("cursedfate", "domain_clashing_entity"), DomainClashingEntityEntity.TYPE);
        DomainClashingEntityEntity.TYPE.tags.add(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("cursedfate", "abilitymob")));
        for (Class<?> handlers : new Class<?>[]{CursedfateMod.class, MainAbilityOverlayOverlay.class, MainAbilityOverlayType2Overlay.class,
                MainAbilityOverlayType3Overlay.class, QuickAbilityUseOverlay.class})
            MinecraftForge.EVENT_BUS.register(handlers);
    }

    public static CursedfateModVariables.PlayerVariables vars(Entity entity) {
        return entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
    }

    /** Hotbar cooldowns, in seconds, run down with time. */
    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        CursedfateModVariables.PlayerVariables vars = vars(player);
        boolean changed = false;
        for (int slot = 1; slot <= 22; slot++) {
            double cooldown = vars.number("abilitycooldown" + slot);
            if (cooldown <= 0) continue;
            vars.set("abilitycooldown" + slot, Math.max(0, Math.round(cooldown * 20 - 1) / 20.0));
            changed = true;
        }
        if (changed) vars.syncPlayerVariables(player);
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) { vars(event.getEntity()).syncPlayerVariables(event.getEntity()); }

    @SubscribeEvent
    public static void respawn(PlayerEvent.Clone event) {
        vars(event.getEntity()).copyFrom(vars(event.getOriginal()));
        vars(event.getEntity()).syncPlayerVariables(event.getEntity());
    }

    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        event.getDispatcher().register(LiteralArgumentBuilder.<CommandSourceStack>literal("cursedfate")
                .then(LiteralArgumentBuilder.<CommandSourceStack>literal("ResetCooldown").requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("name", EntityArgument.m_91466_()).executes(context -> {
                            ResetCooldownProcedure.execute(context);
                            return 1;
                        }))));
    }

    /** An ability key: the ability bound to that hotbar slot is asked for. */
    public static void pressAbilityKey(ServerPlayer player, int slot) {
        vars(player).AbilityToCast = vars(player).number("AbilityNum" + slot);
        AbilitysProcedure.execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
    }

    /** The menu's binding: the chosen ability goes to a hotbar slot. */
    public static void bind(ServerPlayer player, int slot, double id) {
        CursedfateModVariables.PlayerVariables vars = vars(player);
        vars.AbilityToBind = id;
        vars.set("AbilityNum" + slot, id);
        vars.syncPlayerVariables(player);
    }

    public static void openMenu(ServerPlayer player) {
        vars(player).Menu = "Innate";
        vars(player).InnateMenuOpened = true;
        vars(player).syncPlayerVariables(player);
        if (Minecraft.m_91087_().serverPlayer() == player) Minecraft.m_91087_().f_91080_ = new MainMenuScreen();
    }
}
