// Stand-in for the game's BlockBehaviour: only what the mod and the game call.
package net.minecraft.world.level.block.state;

import java.util.function.*;
import net.minecraft.world.level.block.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /** Of what a block is built with, the stand-in world uses only its light. */
    public static class Properties {
        private ToIntFunction<BlockState> light = state -> 0;

        public static Properties of() { return new Properties(); }
        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.light = block.properties.light;
            return copy;
        }
        public Properties m_60955_() { return this; }
        public Properties m_60913_(float destroyTime, float resistance) { return this; }
        public Properties m_60918_(SoundType sound) { return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { this.light = light; return this; }
        public Properties m_222994_() { return this; }
        public int light(BlockState state) { return light.applyAsInt(state); }
    }

    public int lightEmission(BlockState state) { return properties.light(state); }
}
