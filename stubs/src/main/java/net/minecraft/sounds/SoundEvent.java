// Stand-in for the game's SoundEvent: only what the mod and the game call.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public record SoundEvent(ResourceLocation location) {}
