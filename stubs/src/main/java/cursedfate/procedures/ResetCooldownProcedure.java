// Stand-in for Cursed Fate's ResetCooldownProcedure: its reset-cooldown command clears the hotbar
// cooldowns of the named player.
package cursedfate.procedures;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import cursedfate.network.*;
import net.minecraft.commands.*;
import net.minecraft.commands.arguments.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;

public class ResetCooldownProcedure {
    public static void execute(CommandContext<CommandSourceStack> context) {
        try {
            Entity target = EntityArgument.m_91452_(context, "name");
            CursedfateModVariables.PlayerVariables vars = target.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
            for (int slot = 1; slot <= 22; slot++) vars.set("abilitycooldown" + slot, 0D);
            vars.syncPlayerVariables(target);
            MinecraftServer.log("[" + context.getSource().player() + "] Cooldowns of " + target + " reset");
        } catch (CommandSyntaxException e) {
            MinecraftServer.log("[" + context.getSource().player() + "] " + e.getMessage());
        }
    }
}
