/*
 * Registers the mod's content with Forge: the animated tool and broom entity types, the technique
 * scroll item, the workshop floor and wall blocks, and the mist block entity type that both blocks
 * use. Each deferred register holds suppliers that are built only after the constructor attaches
 * the register to the mod event bus. The constructor also adds the scroll to a creative tab and
 * sets up the network.
 */
package dev.zenterex;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("zenterex")
public final class ZenteRex {
    public static final String ID = "zenterex";

    /**
     * Builds a location in this mod's namespace, e.g. id("broom") gives "zenterex:broom".
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(ID, path);
    }

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);

    /**
     * Sized 0.65 wide and 0.65 tall.
     */
    public static final RegistryObject<EntityType<ToolEntity>> TOOL = ENTITIES.register("animated_tool",
            () -> EntityType.Builder.<ToolEntity>m_20704_(ToolEntity::new, MobCategory.MISC)
                    .m_20699_(0.65F, 0.65F).m_20702_(10).m_20717_(1).m_20716_()
                    .m_20712_(id("animated_tool").toString()));

    /**
     * Built like the tool type but sized 0.9 wide and 1.9 tall.
     */
    public static final RegistryObject<EntityType<BroomEntity>> BROOM = ENTITIES.register("broom",
            () -> EntityType.Builder.<BroomEntity>m_20704_(BroomEntity::new, MobCategory.MISC)
                    .m_20699_(0.9F, 1.9F).m_20702_(10).m_20717_(1).m_20716_()
                    .m_20712_(id("broom").toString()));

    /**
     * Stacks to 1 and has epic rarity.
     */
    public static final RegistryObject<Item> SCROLL = ITEMS.register("tool_manipulation_scroll",
            () -> new TechniqueScroll(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /** Floor and wall blocks used for the domain expansion. */
    public static final RegistryObject<Block> FLOOR = BLOCKS.register("workshop_floor",
            () -> new DomainMistBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_).m_60955_()
                    .m_60913_(-1F, 3_600_000F).m_60918_(SoundType.f_56736_)
                    .m_60953_(s -> 10).m_222994_()));
    /**
     * Same settings as the floor, except the wall gives light level 12.
     */
    public static final RegistryObject<Block> WALL = BLOCKS.register("workshop_wall",
            () -> new DomainMistBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_).m_60955_()
                    .m_60913_(-1F, 3_600_000F).m_60918_(SoundType.f_56736_)
                    .m_60953_(s -> 12).m_222994_()));

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, ID);
    /**
     * FLOOR.get() and WALL.get() run only when this supplier runs, after the blocks are
     * registered. The type is built with null as its data fixer type.
     */
    public static final RegistryObject<BlockEntityType<DomainMistEntity>> MIST = BLOCK_ENTITIES.register(
            "domain_mist", () -> BlockEntityType.Builder.m_155273_(DomainMistEntity::new, FLOOR.get(), WALL.get()).m_58966_(null));

    public ZenteRex() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Each register has to be attached to the bus here, or none of its entries are created.
        ENTITIES.register(bus);
        ITEMS.register(bus);
        BLOCKS.register(bus);
        BLOCK_ENTITIES.register(bus);
        bus.addListener(this::creative);
        Network.register();
    }

    private void creative(BuildCreativeModeTabContentsEvent event) {
        // Adds the scroll only to the tab with this key.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) event.m_246326_(SCROLL.get());
    }
}
