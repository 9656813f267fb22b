// Stand-in for Brigadier's Message: only what the mod and the game call.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
