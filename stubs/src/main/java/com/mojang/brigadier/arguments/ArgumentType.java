// Stand-in for Brigadier's ArgumentType: only what the mod and the game call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;

public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
