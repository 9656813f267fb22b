// Stand-in for Brigadier's CommandSyntaxException: only what the mod and the game call.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message, String input, int cursor) {
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    // "<message> at position <n>: ...<up to 10 chars before the cursor><--[HERE]"
    @Override
    public String getMessage() {
        if (input == null) return message.getString();
        int at = Math.min(input.length(), cursor);
        return message.getString() + " at position " + at + ": " + (at > 10 ? "..." : "")
                + input.substring(Math.max(0, at - 10), at) + "<--[HERE]";
    }
}
