// Stand-in for the game's FriendlyByteBuf: only what the mod and the game call.
package net.minecraft.network;

import java.nio.charset.*;
import java.util.*;

public class FriendlyByteBuf {
    private byte[] bytes = new byte[32];
    private int writer, reader;

    private void write(int b) {
        if (writer == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writer++] = (byte) b;
    }
    private int read() {
        if (reader >= writer) throw new IndexOutOfBoundsException("readerIndex(" + reader + ") exceeds writerIndex(" + writer + ")");
        return bytes[reader++] & 0xFF;
    }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) write(value >>> shift);
        return this;
    }
    public int readInt() { return read() << 24 | read() << 16 | read() << 8 | read(); }
    public FriendlyByteBuf writeFloat(float value) { return writeInt(Float.floatToIntBits(value)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public FriendlyByteBuf writeBoolean(boolean value) { write(value ? 1 : 0); return this; }
    public boolean readBoolean() { return read() != 0; }

    /** A string of at most max characters; a longer one fails. */
    public FriendlyByteBuf m_130072_(String text, int max) {
        // The game raises Netty's EncoderException here, and DecoderException when reading, not
        // IllegalArgumentException.
        if (text.length() > max) throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + max + ")");
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        // The length goes out as a fixed four-byte int, whereas the game's buffer writes a VarInt,
        // so the bytes differ.
        writeInt(utf.length);
        for (byte b : utf) write(b);
        return this;
    }
    public String m_130136_(int max) {
        int length = readInt();
        if (length > max * 4) throw new IllegalArgumentException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + max * 4 + ")");
        byte[] utf = new byte[length];
        for (int i = 0; i < length; i++) utf[i] = (byte) read();
        String text = new String(utf, StandardCharsets.UTF_8);
        if (text.length() > max) throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + text.length() + " > " + max + ")");
        return text;
    }
}
