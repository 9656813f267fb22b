// Stand-in for Forge's mod loading: finds each mod on the class path by its META-INF/mods.toml, reads its
// classes' annotations without loading them (as Forge's scan does), constructs its @Mod class with a mod
// event bus, registers its @Mod.EventBusSubscriber classes, and posts the registry, creative tab, client
// setup, key mapping and renderer events in the game's order. It also reports which mixins were woven.
package net.minecraftforge.fml;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import com.google.gson.*;
import net.minecraft.client.*;
import net.minecraft.locale.*;
import net.minecraft.server.*;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.registries.*;
import org.objectweb.asm.*;
import org.spongepowered.asm.mixin.transformer.meta.*;

public final class ModLoader {
    private static final List<IForgeRegistry<?>> ORDER = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.MOB_EFFECTS,
            ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.BLOCK_ENTITY_TYPES);

    /** What a class's annotations say, read from its bytes. */
    private static final class Scan extends ClassVisitor {
        String mod, subscriber, bus = "FORGE";
        final List<String> dists = new ArrayList<>(), mixinTargets = new ArrayList<>();

        Scan() { super(Opcodes.ASM9); }

        @Override public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            String type = Type.getType(descriptor).getClassName();
            return new AnnotationVisitor(Opcodes.ASM9) {
                @Override public void visit(String name, Object value) {
                    if (type.equals("net.minecraftforge.fml.common.Mod")) mod = (String) value;
                    if (type.endsWith("Mod$EventBusSubscriber") && name.equals("modid")) subscriber = (String) value;
                }
                @Override public void visitEnum(String name, String descriptor, String value) { if (name.equals("bus")) bus = value; }
                @Override public AnnotationVisitor visitArray(String name) {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override public void visitEnum(String n, String d, String value) { dists.add(value); }
                        @Override public void visit(String n, Object value) {
                            mixinTargets.add(value instanceof Type t ? t.getClassName() : ((String) value).replace('/', '.'));
                        }
                    };
                }
            };
        }
    }

    private ModLoader() {}

    private static Scan scan(InputStream bytes) throws IOException {
        Scan scan = new Scan();
        new ClassReader(bytes).accept(scan, ClassReader.SKIP_CODE);
        return scan;
    }

    private static void log(String line) { MinecraftServer.log(line); }

    public static void load(Minecraft client) throws Exception {
        Enumeration<URL> tomls = ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            URL toml = tomls.nextElement();
            String text;
            try (InputStream in = toml.openStream()) { text = new String(in.readAllBytes()); }
            // Only the first modId in the file is read, by pattern rather than by a TOML parser,
            // so a mods.toml that declares several mods loads just one here, unlike Forge, which
            // loads each mods entry.
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
            if (!id.find()) throw new IllegalStateException(toml + " names no modId");
            String root = toml.toString().substring(0, toml.toString().length() - "META-INF/mods.toml".length());
            FileSystem jar = root.startsWith("jar:") ? FileSystems.newFileSystem(URI.create(root.substring(0, root.length() - 2)), Map.of()) : null;
            Path base = jar != null ? jar.getPath("/") : Path.of(URI.create(root));
            Map<String, Scan> classes = new HashMap<>();
            try (Stream<Path> files = Files.walk(base)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
                    try (InputStream in = Files.newInputStream(file)) {
                        String name = base.relativize(file).toString().replace('/', '.');
                        classes.put(name.substring(0, name.length() - 6), scan(in));
                    }
            }
            if (jar != null) jar.close();
            load(client, id.group(1), classes);
        }
    }

    private static void load(Minecraft client, String modId, Map<String, Scan> classes) throws Exception {
        IEventBus bus = IEventBus.create();
        new FMLJavaModLoadingContext(bus);
        String modClass = classes.entrySet().stream().filter(e -> modId.equals(e.getValue().mod)).map(Map.Entry::getKey).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        Class.forName(modClass).getConstructor().newInstance();
        log("Loaded mod " + modId + " (" + modClass + ")");
        List<String> names = new ArrayList<>(classes.keySet());
        Collections.sort(names);
        for (String name : names) {
            Scan scan = classes.get(name);
            // A subscriber whose annotation names no modid keeps a null subscriber and is skipped
            // in this stub, whereas Forge assigns such a class to the mod whose files contain it.
            if (!modId.equals(scan.subscriber) || !scan.dists.isEmpty() && !scan.dists.contains(DistExecutor.DIST.name())) continue;
            (scan.bus.equals("MOD") ? bus : MinecraftForge.EVENT_BUS).register(Class.forName(name));
            log("  subscriber " + name + " on the " + scan.bus.toLowerCase() + " bus");
        }
        // Forge posts RegisterEvent for every registry, vanilla ones included; this stub posts it
        // only for the six registries in ORDER, one at a time.
        for (IForgeRegistry<?> registry : ORDER) {
            List<Object> before = new ArrayList<>(registry.getKeys());
            bus.post(new RegisterEvent(registry));
            registry.getKeys().stream().filter(key -> !before.contains(key)).forEach(key -> log("  " + registry.name() + ": " + key));
        }
        CreativeModeTabs.TABS.forEach((key, tab) -> {
            bus.post(new BuildCreativeModeTabContentsEvent(key, tab));
            log("  creative tab " + key.location() + ": " + tab.items());
        });
        Language.load(modId);
        // Forge also posts FMLCommonSetupEvent before client setup, and the inter-mod and
        // load-complete events after it; this stub posts none of those.
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        bus.post(setup);
        setup.runWork();
        bus.post(new RegisterKeyMappingsEvent(client.f_91066_));
        client.f_91066_.keys.stream().filter(k -> k.category().contains(modId))
                .forEach(k -> log("  controls: " + Language.get(k.category()) + " / " + Language.get(k.name()) + " = " + net.minecraft.client.KeyMapping.keyName(k.name())));
        bus.post(new EntityRenderersEvent.RegisterRenderers(client.entityRenderers, client.blockEntityRenderers));
        client.entityRenderers.keySet().forEach(type -> log("  renderer for " + type));
        client.blockEntityRenderers.keySet().forEach(type -> log("  renderer for " + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type)));
        for (var channel : net.minecraftforge.network.NetworkRegistry.CHANNELS) log("  network channel " + channel.name());
        mixins().forEach(line -> log("  " + line));
    }

    /** Each mixin of each config applied, and whether its target classes hold what it merged into them. */
    public static List<String> mixins() throws IOException {
        List<String> report = new ArrayList<>();
        for (String config : MixinAgent.CONFIGS) {
            JsonObject json;
            try (InputStream in = ClassLoader.getSystemResourceAsStream(config)) {
                json = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
            }
            for (String list : new String[]{"mixins", "client"})
                for (JsonElement element : json.has(list) ? json.getAsJsonArray(list) : new com.google.gson.JsonArray()) {
                    String mixin = json.get("package").getAsString() + "." + element.getAsString();
                    try (InputStream in = ClassLoader.getSystemResourceAsStream(mixin.replace('.', '/') + ".class")) {
                        for (String target : scan(in).mixinTargets)
                            report.add("mixin " + element.getAsString() + " -> " + target + ": " + (merged(target, mixin) ? "applied" : "NOT APPLIED"));
                    }
                }
        }
        return report;
    }

    private static boolean merged(String target, String mixin) {
        try {
            Class<?> type = Class.forName(target);
            return Stream.concat(Stream.of(type.getDeclaredMethods()), Stream.of(type.getDeclaredFields()))
                    .anyMatch(member -> ((java.lang.reflect.AnnotatedElement) member).isAnnotationPresent(MixinMerged.class)
                            && ((java.lang.reflect.AnnotatedElement) member).getAnnotation(MixinMerged.class).mixin().equals(mixin));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
