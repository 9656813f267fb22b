// Stand-in for Cursed Fate's CursedfateModVariables: its player variables, read and written by name, and
// its map variables. The client's copy of a player's variables is made whole by syncPlayerVariables.
package cursedfate.network;

import java.lang.reflect.*;
import java.util.*;
import net.minecraft.client.player.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.capabilities.*;

public class CursedfateModVariables {
    private static final Map<String, PlayerVariables> CLIENT = new HashMap<>();
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>(entity ->
            entity instanceof AbstractClientPlayer player ? CLIENT.computeIfAbsent(player.name(), name -> new PlayerVariables())
                    : entity instanceof Player ? new PlayerVariables() : null);

    public static class PlayerVariables {
        public String Technique = "", Menu = "";
        public double InnateMastery, InnateMasteryXp, AbilityToCast, AbilityToBind, CursedEnegry, Output;
        public boolean InnateMenuOpened, PresetSwich, Flow, Chant;
        public double AbilityNum1, AbilityNum2, AbilityNum3, AbilityNum4, AbilityNum5, AbilityNum6, AbilityNum7, AbilityNum8, AbilityNum9, AbilityNum10, AbilityNum11,
                AbilityNum12, AbilityNum13, AbilityNum14, AbilityNum15, AbilityNum16, AbilityNum17, AbilityNum18, AbilityNum19, AbilityNum20, AbilityNum21, AbilityNum22;
        public double abilitycooldown1, abilitycooldown2, abilitycooldown3, abilitycooldown4, abilitycooldown5, abilitycooldown6, abilitycooldown7, abilitycooldown8, abilitycooldown9, abilitycooldown10, abilitycooldown11,
                abilitycooldown12, abilitycooldown13, abilitycooldown14, abilitycooldown15, abilitycooldown16, abilitycooldown17, abilitycooldown18, abilitycooldown19, abilitycooldown20, abilitycooldown21, abilitycooldown22;
        public double AbilityChantFlow1, AbilityChantFlow2, AbilityChantFlow3, AbilityChantFlow4, AbilityChantFlow5, AbilityChantFlow6, AbilityChantFlow7, AbilityChantFlow8, AbilityChantFlow9, AbilityChantFlow10, AbilityChantFlow11,
                AbilityChantFlow12, AbilityChantFlow13, AbilityChantFlow14, AbilityChantFlow15, AbilityChantFlow16, AbilityChantFlow17, AbilityChantFlow18, AbilityChantFlow19, AbilityChantFlow20, AbilityChantFlow21, AbilityChantFlow22;
        public double MenuAbilitySlotId1, MenuAbilitySlotId2, MenuAbilitySlotId3, MenuAbilitySlotId4, MenuAbilitySlotId5, MenuAbilitySlotId6, GuiAbilityFlowChant1, GuiAbilityFlowChant2, GuiAbilityFlowChant3, GuiAbilityFlowChant4, GuiAbilityFlowChant5, GuiAbilityFlowChant6;
        public String AbilityMenuDescribsion1 = "", AbilityMenuDescribsion2 = "", AbilityMenuDescribsion3 = "", AbilityMenuDescribsion4 = "", AbilityMenuDescribsion5 = "", AbilityMenuDescribsion6 = "";

        /** Copies these values to the client's copy of the player. */
        public void syncPlayerVariables(Entity entity) {
            if (entity instanceof ServerPlayer player) CLIENT.computeIfAbsent(player.name(), name -> new PlayerVariables()).copyFrom(this);
        }

        public void copyFrom(PlayerVariables other) {
            for (Field field : PlayerVariables.class.getFields()) set(field.getName(), other.get(field.getName()));
        }

        public Object get(String field) {
            try { return PlayerVariables.class.getField(field).get(this); }
            catch (ReflectiveOperationException e) { throw new IllegalArgumentException("No variable " + field); }
        }

        public double number(String field) { return (Double) get(field); }

        /** Sets a variable from a value of its own type, or from its text. */
        public void set(String field, Object value) {
            try {
                Field target = PlayerVariables.class.getField(field);
                target.set(this, !(value instanceof String text) || target.getType() == String.class ? value
                        : target.getType() == boolean.class ? Boolean.parseBoolean(text) : Double.parseDouble(text));
            } catch (ReflectiveOperationException e) { throw new IllegalArgumentException("No variable " + field); }
        }
    }

    public static class MapVariables {
        private static final Map<Object, MapVariables> WORLDS = new WeakHashMap<>();
        public boolean NoCooldown;

        /** One set per world: the server's levels share theirs. */
        public static MapVariables get(LevelAccessor world) {
            return WORLDS.computeIfAbsent(world instanceof ServerLevel level ? level.m_7654_() : world, key -> new MapVariables());
        }
    }
}
