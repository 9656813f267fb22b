// Stand-in for the game's EntityDataSerializers: only the ones the mod uses.
package net.minecraft.network.syncher;

import net.minecraft.world.item.*;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = value -> value;
    public static final EntityDataSerializer<ItemStack> f_135033_ = ItemStack::m_41777_;
    public static final EntityDataSerializer<Long> f_244073_ = value -> value;

    private EntityDataSerializers() {}
}
