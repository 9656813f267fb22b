// Stand-in for the game's ResourceManager: the assets of everything on the class path, as the
// game's resource packs are.
package net.minecraft.server.packs.resources;

import java.net.*;
import java.util.*;
import net.minecraft.resources.*;

public class ResourceManager {
    public Optional<Resource> m_213713_(ResourceLocation id) {
        URL url = ResourceManager.class.getClassLoader().getResource("assets/" + id.namespace() + "/" + id.path());
        return Optional.ofNullable(url).map(Resource::new);
    }
}
