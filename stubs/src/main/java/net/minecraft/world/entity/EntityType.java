// Stand-in for the game's EntityType: only what the mod and the game call.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

/**
 * Each type keeps the settings its builder collected and makes entities through the builder's
 * factory.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC)
            .m_20699_(0.6F, 1.8F).m_20702_(32).m_20716_().m_20712_("minecraft:player");
    public static final EntityType<Zombie> ZOMBIE = Builder.m_20704_(Zombie::new, MobCategory.MONSTER)
            .m_20699_(0.6F, 1.95F).m_20702_(8).m_20712_("minecraft:zombie");

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    private final Builder<T> properties;
    public final Set<TagKey<EntityType<?>>> tags = new HashSet<>();

    private EntityType(Builder<T> properties) { this.properties = properties; }

    public T m_20615_(Level level) { return properties.factory.create(this, level); }
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return tags.contains(tag); }
    public float width() { return properties.width; }
    public float height() { return properties.height; }
    /** How far players track it, in blocks. */
    public int trackingRange() { return properties.trackingRange * 16; }
    public int updateInterval() { return properties.updateInterval; }
    public boolean summonable() { return properties.summonable; }

    @Override public String toString() { return properties.id; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 1, height = 1;
        private int trackingRange = 5, updateInterval = 3;
        private boolean summonable = true;
        private String id;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is dropped in this stub; Minecraft keeps it on the type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /** In chunks. */
        public Builder<T> m_20702_(int range) { trackingRange = range; return this; }
        /** Ticks between position updates to the client. */
        public Builder<T> m_20717_(int interval) { updateInterval = interval; return this; }
        /** Not to be summoned by command. */
        public Builder<T> m_20716_() { summonable = false; return this; }
        public EntityType<T> m_20712_(String id) { this.id = id; return new EntityType<>(this); }
    }
}
