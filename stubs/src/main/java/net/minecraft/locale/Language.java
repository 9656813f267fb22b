// Stand-in for the game's Language: en_us names from the lang files of the loaded mods.
package net.minecraft.locale;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.client.*;
import net.minecraft.resources.*;

public final class Language {
    private static final Map<String, String> NAMES = new HashMap<>();

    private Language() {}

    /**
     * Only en_us is read, and only from the class path, whereas the game follows the chosen
     * language and its resource packs.
     */
    public static void load(String namespace) {
        Minecraft.resources().m_213713_(new ResourceLocation(namespace, "lang/en_us.json")).ifPresent(resource -> {
            try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> NAMES.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) { throw new IllegalStateException(e); }
        });
    }

    public static String get(String key) { return NAMES.getOrDefault(key, key); }
}
