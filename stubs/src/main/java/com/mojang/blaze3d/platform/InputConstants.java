// Stand-in for the game's InputConstants: key types, and the names keys show with.
package com.mojang.blaze3d.platform;

import java.util.*;

public final class InputConstants {
    public enum Type { KEYSYM }

    private static final Map<Integer, String> NAMES = Map.of(32, "Space", 340, "Left Shift", 341, "Left Control");

    private InputConstants() {}

    public static String name(int key) {
        return NAMES.getOrDefault(key, Character.isLetterOrDigit(key) ? String.valueOf((char) key) : "Key " + key);
    }
}
