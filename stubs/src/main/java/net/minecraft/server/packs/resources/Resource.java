// Stand-in for the game's Resource: a file of a resource pack.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;

public record Resource(URL url) {
    public InputStream m_215507_() throws IOException { return url.openStream(); }
}
