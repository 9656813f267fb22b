// Stand-in for PlayerAnimator's PlayerAnimationRegistry: animations from
// assets/<namespace>/player_animation/<name>.json, read once.
package dev.kosmx.playerAnim.minecraftApi;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import com.google.gson.*;
import dev.kosmx.playerAnim.core.data.*;
import net.minecraft.client.*;
import net.minecraft.resources.*;

public final class PlayerAnimationRegistry {
    private static final Map<ResourceLocation, Optional<KeyframeAnimation>> LOADED = new HashMap<>();

    private PlayerAnimationRegistry() {}

    public static KeyframeAnimation getAnimation(ResourceLocation id) {
        // Each id is read on first request and then kept, a missing one as null, whereas
        // PlayerAnimator loads its animations on resource reload.
        return LOADED.computeIfAbsent(id, key -> Minecraft.resources()
                .m_213713_(new ResourceLocation(key.namespace(), "player_animation/" + key.path() + ".json")).map(resource -> {
                    try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                        JsonObject emote = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("emote");
                        return new KeyframeAnimation(key.toString(), emote.get("endTick").getAsInt(),
                                emote.has("isLoop") && Boolean.parseBoolean(emote.get("isLoop").getAsString()),
                                emote.has("returnTick") ? emote.get("returnTick").getAsInt() : 0);
                    } catch (IOException e) { throw new IllegalStateException(e); }
                })).orElse(null);
    }
}
