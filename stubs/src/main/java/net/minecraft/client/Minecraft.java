// Stand-in for the game's client, for one player: a copy of the server's level around that player,
// kept in step after every server tick, its own tick, and frames that say what they would draw.
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import dev.kosmx.playerAnim.minecraftApi.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.registries.*;
import org.joml.Matrix4f;

public class Minecraft {
    private static final ResourceManager RESOURCES = new ResourceManager();
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new HashMap<>();
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new HashMap<>();
    private final Map<Object, Object> renderers = new HashMap<>();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final PlayerRenderer playerRenderer = new PlayerRenderer();
    private final String name;
    private MinecraftServer server;
    private int blockVersion = -1;

    /**
     * Each construction replaces the instance that m_91087_ returns, whereas the game builds a
     * single client at startup.
     */
    public Minecraft(String name) { this.name = name; instance = this; }

    public static Minecraft m_91087_() { return instance; }
    public static ResourceManager resources() { return RESOURCES; }
    public ResourceManager m_91098_() { return RESOURCES; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    /** Joins a new world with nothing left of the last one. */
    public void join(MinecraftServer server) {
        this.server = server;
        f_91073_ = null;
        f_91074_ = null;
        f_91080_ = null;
    }
    /** This client's player as the server has it, or null while it is not logged in. */
    public ServerPlayer serverPlayer() { return server == null ? null : server.m_6846_().byName(name); }

    /**
     * Spawn packets are handled in-process here, not received over a network connection.
     */
    private final ClientGamePacketListener listener = packet -> {
        Entity entity = packet.type() == EntityType.PLAYER ? new AbstractClientPlayer(f_91073_, packet.name())
                : packet.type().m_20615_(f_91073_);
        entity.setId(packet.id());
        entity.setUUID(packet.uuid());
        entity.m_7678_(packet.position().f_82479_, packet.position().f_82480_, packet.position().f_82481_, packet.yaw(), packet.pitch());
        f_91073_.m_7967_(entity);
    };

    /** Brings the client's copy in step with the server, as the server's packets would. */
    public void sync() {
        ServerPlayer self = serverPlayer();
        if (self == null) { f_91073_ = null; f_91074_ = null; f_91080_ = null; return; }
        ServerLevel level = self.m_284548_();
        if (f_91073_ == null || f_91073_.dimension() != level.dimension()) { f_91073_ = new ClientLevel(level.dimension()); f_91074_ = null; blockVersion = -1; }
        f_91073_.setGameTime(level.m_46467_());
        if (blockVersion != level.blockVersion) {
            new ArrayList<>(f_91073_.blocks().keySet()).forEach(pos -> f_91073_.setBlock(pos, Blocks.AIR.m_49966_()));
            level.blocks().forEach(f_91073_::setBlock);
            blockVersion = level.blockVersion;
        }
        if (f_91074_ == null || f_91074_.m_19879_() != self.m_19879_()) {
            if (f_91074_ != null) f_91073_.removeEntity(f_91074_);
            f_91074_ = new LocalPlayer(f_91073_, name);
            f_91074_.setId(self.m_19879_());
            f_91074_.setUUID(self.m_20148_());
            f_91073_.m_7967_(f_91074_);
        }
        f_91074_.m_7678_(self.m_20185_(), self.m_20186_(), self.m_20189_(), self.m_146908_(), self.m_146909_());
        Set<Integer> seen = new HashSet<>(Set.of(self.m_19879_()));
        for (Entity entity : self.tracked) {
            if (entity.isRemoved() || entity.m_9236_() != level) continue;
            if (f_91073_.byId(entity.m_19879_()) == null) entity.m_5654_().handle(listener);
            Entity copy = f_91073_.byId(entity.m_19879_());
            seen.add(copy.m_19879_());
            if (entity.f_19797_ % entity.m_6095_().updateInterval() == 0 || entity.m_20202_() != null)
                copy.m_6453_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_(), 3, false);
        }
        for (Entity copy : f_91073_.entities()) {
            if (!seen.contains(copy.m_19879_())) { f_91073_.removeEntity(copy); continue; }
            Entity original = level.byId(copy.m_19879_());
            // All of the entity's data is copied on every sync, whereas the game sends only the
            // entries that changed.
            original.copyDataTo(copy);
            Entity vehicle = original.m_20202_() == null ? null : f_91073_.byId(original.m_20202_().m_19879_());
            if (vehicle == null) copy.m_8127_();
            else if (copy.m_20202_() != vehicle) copy.m_7998_(vehicle, true);
        }
    }

    public void tick() {
        if (f_91073_ == null) return;
        // Forge posts client tick events even when no level is loaded, but this stub skips the
        // whole tick until a level exists.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        f_91073_.tick();
        for (AbstractClientPlayer player : f_91073_.players()) PlayerAnimationAccess.getPlayerAssociatedData(player).tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @SuppressWarnings("unchecked")
    private <T> T renderer(Object type, Map<?, ?> providers) {
        return (T) renderers.computeIfAbsent(type, t -> providers.get(t) instanceof EntityRendererProvider<?> entity
                ? entity.create(new EntityRendererProvider.Context())
                : providers.get(t) instanceof BlockEntityRendererProvider<?> block ? block.create(new BlockEntityRendererProvider.Context()) : null);
    }

    /** One frame, seen from the player's eyes: each thing drawn, then the HUD and the open screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> frame() {
        List<String> lines = new ArrayList<>();
        if (f_91073_ == null || f_91074_ == null) return List.of("no level");
        Vec3 camera = f_91074_.m_146892_();
        // Every entity is lit with block light 0 and sky light 15, whereas the game reads the
        // light at the entity's position.
        int light = LightTexture.m_109885_(0, 15);
        for (Entity entity : f_91073_.entities()) {
            if (!entity.m_6783_(entity.m_20238_(camera)) || !entity.m_6921_().intersects(new AABB(camera, camera).m_82400_(192))) continue;
            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            PoseStack pose = new PoseStack();
            pose.m_85837_(entity.m_20185_() - camera.f_82479_, entity.m_20186_() - camera.f_82480_, entity.m_20189_() - camera.f_82481_);
            Matrix4f base = new Matrix4f(pose.m_85850_().m_252922_());
            if (entity instanceof AbstractClientPlayer player) {
                lines.add(entity + ": " + playerRenderer.render(player, 1, pose, buffers, light));
                continue;
            }
            EntityRenderer renderer = renderer(entity.m_6095_(), entityRenderers);
            if (renderer == null) { lines.add(entity + ": no renderer"); continue; }
            renderer.m_7392_(entity, entity.m_146908_(), 1, pose, buffers, light);
            String shadow = renderer.shadowRadius() > 0 ? String.format(", shadow %.2f", renderer.shadowRadius()) : "";
            if (buffers.isEmpty()) { lines.add(entity + ": nothing drawn" + shadow); continue; }
            Matrix4f local = base.invert().mul(buffers.first);
            lines.add(String.format("%s: turned %.1f, %s%s", entity, Math.toDegrees(Math.atan2(local.m20(), local.m22())), buffers.summary(), shadow));
        }
        Map<BlockEntityType<?>, MultiBufferSource.BufferSource> blocks = new HashMap<>();
        Map<BlockEntityType<?>, Integer> counts = new HashMap<>();
        for (BlockEntity block : f_91073_.blockEntities()) {
            BlockEntityRenderer renderer = renderer(block.getType(), blockEntityRenderers);
            counts.merge(block.getType(), 1, Integer::sum);
            if (renderer == null) continue;
            PoseStack pose = new PoseStack();
            pose.m_85837_(block.getBlockPos().x() - camera.f_82479_, block.getBlockPos().y() - camera.f_82480_, block.getBlockPos().z() - camera.f_82481_);
            renderer.m_6922_(block, 1, pose, blocks.computeIfAbsent(block.getType(), t -> new MultiBufferSource.BufferSource()),
                    LightTexture.m_109885_(block.getBlockState().m_60734_().lightEmission(block.getBlockState()), 15), OverlayTexture.f_118083_);
        }
        counts.forEach((type, count) -> lines.add(count + " " + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type)
                + ": " + (blocks.containsKey(type) ? blocks.get(type).summary() : "no renderer")));
        GuiGraphics graphics = new GuiGraphics();
        // Only the Pre event is posted and no vanilla HUD is drawn, whereas the game also draws
        // its overlays and posts RenderGuiEvent.Post.
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics));
        // The screen gets mouse position (0, 0) and partial tick 1 rather than the real cursor and
        // frame time.
        if (f_91080_ != null) f_91080_.render(graphics, 0, 0, 1);
        lines.addAll(graphics.drawn);
        return lines;
    }
}
