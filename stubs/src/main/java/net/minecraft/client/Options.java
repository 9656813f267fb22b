// Stand-in for the game's Options: the key mappings shown in Controls.
package net.minecraft.client;

import java.util.*;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement");
    public final KeyMapping keyShift = new KeyMapping("key.sneak", 340, "key.categories.movement");
    public final List<KeyMapping> keys = new ArrayList<>(List.of(f_92089_, keyShift));
}
