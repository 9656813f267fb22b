// Stand-in for Forge's mixin bootstrap: only what the mod needs to have its mixins woven.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.lang.instrument.*;
import java.net.*;
import java.security.*;
import java.util.*;
import java.util.jar.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class MixinAgent implements ClassFileTransformer {
    /** The configs applied, for the game to report on. */
    public static final Set<String> CONFIGS = new LinkedHashSet<>();
    private final IMixinTransformer transformer;

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        Set<String> configs = CONFIGS;
        addAll(configs, args);
        Enumeration<URL> manifests = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF");
        while (manifests.hasMoreElements()) {
            try (InputStream in = manifests.nextElement().openStream()) {
                addAll(configs, new Manifest(in).getMainAttributes().getValue("MixinConfigs"));
            }
        }
        MixinBootstrap.init();
        // The side is fixed to client here, whereas Forge sets it from the distribution it
        // launches.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : configs) {
            Mixins.addConfiguration(config);
        }
        MixinAgentService service = (MixinAgentService) MixinService.getService();
        inst.addTransformer(new MixinAgent(service.start()));
    }

    private static void addAll(Set<String> configs, String names) {
        if (names != null) {
            for (String name : names.split(",")) {
                if (!name.isBlank()) {
                    configs.add(name.trim());
                }
            }
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || redefined != null || name == null
                || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/asm/")) {
            return null;
        }
        try {
            String dotted = name.replace('/', '.');
            byte[] woven = transformer.transformClassBytes(dotted, dotted, bytes);
            return woven == bytes ? null : woven;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
