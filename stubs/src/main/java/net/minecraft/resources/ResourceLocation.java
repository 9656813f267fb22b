// Stand-in for the game's ResourceLocation: only what the mod and the game call.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /** "ns:path", or a bare path in the minecraft namespace. */
    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override public String toString() { return namespace + ":" + path; }
}
