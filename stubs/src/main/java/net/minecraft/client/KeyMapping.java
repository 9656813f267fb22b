// Stand-in for the game's KeyMapping: only what the mod and the game call.
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.platform.*;
import net.minecraftforge.client.settings.*;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new HashMap<>();
    private final String name, category;
    private final int key;
    private boolean down;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
        ALL.put(name, this);
    }

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) { this(name, key, category); }

    public String name() { return name; }
    public String category() { return category; }
    public int key() { return key; }
    public boolean m_90857_() { return down; }
    public void setDown(boolean down) { this.down = down; }

    /** The name of the key a mapping is bound to, or the mapping's own name when there is none. */
    public static String keyName(String mapping) {
        KeyMapping found = ALL.get(mapping);
        return found == null ? mapping : InputConstants.name(found.key);
    }
}
