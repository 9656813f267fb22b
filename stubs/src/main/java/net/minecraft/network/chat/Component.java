// Stand-in for the game's Component: literal text and key names, put together.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;

public class Component {
    private final List<Supplier<String>> parts = new ArrayList<>();

    private Component(Supplier<String> part) { parts.add(part); }

    public static Component m_237113_(String text) { return new Component(() -> text); }
    /** The name of the key bound to a key mapping, read when the text is shown. */
    public static Component m_237117_(String name) { return new Component(() -> KeyMapping.keyName(name)); }
    public Component m_7220_(Component other) { parts.add(other::getString); return this; }
    public Component m_130946_(String text) { parts.add(() -> text); return this; }

    public String getString() {
        StringBuilder text = new StringBuilder();
        parts.forEach(part -> text.append(part.get()));
        return text.toString();
    }
}
