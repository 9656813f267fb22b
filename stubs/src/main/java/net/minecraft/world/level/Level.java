// Stand-in for the game's Level: an empty air world with a block map. Sounds and particles are counted,
// not played.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.border.*;
import net.minecraft.world.phys.*;

/**
 * Keeps entities by id and blocks by position for one dimension, answering collision and ray
 * queries as if each stored block were a full cube.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(ResourceKey.root("dimension"), new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(ResourceKey.root("dimension"), new ResourceLocation("the_nether"));
    public final boolean f_46443_;
    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    protected long gameTime;
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final WorldBorder border = new WorldBorder();
    /** Sounds and particles since the last look, by name. */
    public final Map<String, Integer> heard = new TreeMap<>();
    public int blockVersion;

    protected Level(ResourceKey<Level> dimension, boolean client, long seed) {
        this.dimension = dimension;
        f_46443_ = client;
        random = new RandomSource(seed);
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public long m_46467_() { return gameTime; }
    @Override public boolean m_5776_() { return f_46443_; }
    public RegistryAccess m_9598_() { return RegistryAccess.GAME; }
    /**
     * Fixed at -64 for every dimension in this stub, though Minecraft's nether starts at 0.
     */
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public WorldBorder m_6857_() { return border; }
    public abstract List<? extends Player> players();

    /** Chunks load within ten chunks of a player. */
    public boolean m_46805_(BlockPos pos) {
        // Minecraft asks whether the chunk is actually loaded rather than measuring distance to
        // players.
        for (Player player : players())
            if (Math.abs((pos.x() >> 4) - (player.m_20183_().x() >> 4)) <= 10 && Math.abs((pos.z() >> 4) - (player.m_20183_().z() >> 4)) <= 10) return true;
        return false;
    }

    public Collection<Entity> entities() { return List.copyOf(entities.values()); }
    public Entity byId(int id) { return entities.get(id); }

    public boolean m_7967_(Entity entity) {
        if (entity.isRemoved() || entities.containsKey(entity.m_19879_())) return false;
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity.m_19879_(), entity); }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values())
            if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(area) && filter.test(type.cast(entity)))
                found.add(type.cast(entity));
        return found;
    }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public Map<BlockPos, BlockState> blocks() { return blocks; }
    public Collection<BlockEntity> blockEntities() { return blockEntities.values(); }

    /** Places a block, with a new block entity where the block has one. */
    public void setBlock(BlockPos pos, BlockState state) {
        if (state.m_60734_() == Blocks.AIR) blocks.remove(pos);
        else blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock block) blockEntities.put(pos, block.m_142194_(pos, state));
        blockVersion++;
    }

    private boolean solid(int x, int y, int z) { return blocks.containsKey(new BlockPos(x, y, z)); }

    /** True when no solid block overlaps the box. */
    public boolean m_45756_(Entity entity, AABB box) {
        // Block collision shapes are ignored; Minecraft tests the box against each block's real
        // shape, so slabs or fences behave differently.
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++)
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++)
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++)
                    if (solid(x, y, z)) return false;
        return true;
    }

    /** Walks the ray block by block; the first solid block stops it where it enters. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from(), d = context.to().m_82546_(from);
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_}, dir = {d.f_82479_, d.f_82480_, d.f_82481_};
        int[] cell = new int[3], step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(start[a]);
            step[a] = dir[a] > 0 ? 1 : dir[a] < 0 ? -1 : 0;
            delta[a] = step[a] == 0 ? Double.MAX_VALUE : Math.abs(1 / dir[a]);
            next[a] = step[a] == 0 ? Double.MAX_VALUE : ((step[a] > 0 ? cell[a] + 1 : cell[a]) - start[a]) / dir[a];
        }
        double t = 0;
        while (t <= 1) {
            // The hit point is where the ray enters the full cell, whereas Minecraft reports where
            // it meets the block's shape.
            if (solid(cell[0], cell[1], cell[2])) return new BlockHitResult(from.m_82549_(d.m_82490_(t)), false);
            int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[a];
            next[a] += delta[a];
            cell[a] += step[a];
        }
        return new BlockHitResult(context.to(), true);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        hear("sound " + sound.location(), 1);
    }
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        hear("sound " + sound.location(), 1);
    }
    public void hear(String what, int count) { heard.merge(what, count, Integer::sum); }
}
