// Stand-in for Forge's mod loading (net.minecraftforge.fml.ModLoader): reads mods.toml, constructs the @Mod class, registers subscribers and fires the loading events in the game's order.
package net.minecraftforge.fml;

import com.mojang.logging.LogUtils;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;
import org.slf4j.Logger;

/**
 * Unlike Forge, which finds mods from scanned jar metadata and can load many, this loader takes
 * the first modId under [[mods]] in the first META-INF/mods.toml the class loader finds, and it
 * looks for classes only under a fixed package prefix; a class that fails to load is skipped with
 * a debug log. Events run on the calling thread one after another, and the enqueued work of a
 * ParallelDispatchEvent runs straight after its post. After the vanilla content classes are
 * initialised, registry events go out in registryOrder's fixed order, then for every other root
 * registry. Creative tabs are built once here, and the client-only events fire only when the dist
 * is CLIENT. load runs once; later calls return at once.
 */
public final class ModLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String MOD_PACKAGE = "com/tallenex";
    private static boolean loaded;
    private ModLoader() {}

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        String modId = readModId();
        LOGGER.info("mods.toml names mod '{}'", modId);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : listResources(MOD_PACKAGE + "/")) {
            if (!name.endsWith(".class") || name.contains("module-info")) continue;
            try {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
            } catch (Throwable t) {
                LOGGER.debug("Skipping {}: {}", name, t.toString());
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().setActiveNamespace("forge");
        LOGGER.info("Constructing Forge's own mod");
        new ForgeMod();
        ModLoadingContext.get().setActiveNamespace(modId);
        try {
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class with id " + modId));
            LOGGER.info("Constructing {}", modClass.getName());
            modClass.getDeclaredConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId)) || !List.of(sub.value()).contains(FMLEnvironment.dist)) continue;
                LOGGER.info("Registering {} on the {} bus", c.getName(), sub.bus());
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            loadVanillaContent();
            for (ResourceKey<? extends Registry<?>> key : registryOrder()) {
                LOGGER.info("Firing RegisterEvent for {}", key.location());
                modBus.post(new RegisterEvent(key, BuiltInRegistries.byKey(key)));
            }
            post(modBus, new EntityAttributeCreationEvent());
            post(modBus, new SpawnPlacementRegisterEvent());
            post(modBus, new RegisterCapabilitiesEvent());
            post(modBus, new FMLCommonSetupEvent());
            for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
                LOGGER.info("Building creative tab {}", BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab));
                tab.buildContents();
            }
            if (FMLEnvironment.dist == Dist.CLIENT) {
                post(modBus, new FMLClientSetupEvent());
                post(modBus, new EntityRenderersEvent.RegisterRenderers());
                post(modBus, new RegisterGuiOverlaysEvent());
                post(modBus, new RegisterParticleProvidersEvent());
                post(modBus, new RegisterColorHandlersEvent.Block());
                post(modBus, new RegisterColorHandlersEvent.Item());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + modId, e);
        } finally {
            ModLoadingContext.get().setActiveNamespace(null);
        }
    }

    private static void post(IEventBus bus, Event event) {
        LOGGER.info("Firing {}", event.getClass().getName());
        bus.post(event);
        if (event instanceof ParallelDispatchEvent p) p.runEnqueuedWork();
    }

    private static List<ResourceKey<? extends Registry<?>>> registryOrder() {
        List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>(List.of(Registries.SOUND_EVENT, Registries.BLOCK, Registries.FLUID,
                Registries.ITEM, Registries.MOB_EFFECT, Registries.PARTICLE_TYPE, Registries.ENTITY_TYPE, Registries.BLOCK_ENTITY_TYPE,
                Registries.MENU, Registries.FEATURE, Registries.CHUNK_GENERATOR, Registries.CREATIVE_MODE_TAB));
        for (Registry<?> r : BuiltInRegistries.roots()) if (!order.contains(r.m_123023_())) order.add(r.m_123023_());
        return order;
    }

    /** The game bootstraps its own content before mods: touch each vanilla content class so its entries are registered. */
    private static void loadVanillaContent() {
        for (String name : List.of("net.minecraft.sounds.SoundEvents", "net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids",
                "net.minecraft.world.item.Items", "net.minecraft.world.effect.MobEffects", "net.minecraft.core.particles.ParticleTypes",
                "net.minecraft.world.entity.EntityType", "net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.inventory.MenuType",
                "net.minecraft.world.level.levelgen.feature.Feature", "net.minecraft.world.item.CreativeModeTabs")) {
            try {
                Class.forName(name, true, ModLoader.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                LOGGER.debug("No vanilla class {}", name);
            }
        }
    }

    private static String readModId() {
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            if (in == null) throw new IllegalStateException("META-INF/mods.toml is not on the classpath");
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            boolean inMods = false;
            for (String line; (line = r.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("[")) inMods = line.equals("[[mods]]");
                else if (inMods && line.startsWith("modId")) return line.substring(line.indexOf('=') + 1).replaceAll("#.*", "").trim().replace("\"", "");
            }
            throw new IllegalStateException("mods.toml has no [[mods]] modId");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Names of all classpath resources (directories and jars) under the given prefix, e.g. "assets/". */
    public static List<String> listResources(String prefix) {
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = ModLoader.class.getClassLoader().getResources(prefix.endsWith("/") ? prefix.substring(0, prefix.length() - 1) : prefix);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) walk(new File(url.toURI()), prefix.endsWith("/") ? prefix : prefix + "/", names);
                else if (url.getProtocol().equals("jar")) {
                    JarURLConnection con = (JarURLConnection) url.openConnection();
                    con.setUseCaches(false);
                    try (JarFile jar = con.getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(prefix) && !n.endsWith("/")) names.add(n);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot scan the classpath for " + prefix, e);
        }
        return new ArrayList<>(names);
    }

    private static void walk(File dir, String path, TreeSet<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) walk(f, path + f.getName() + "/", out);
            else out.add(path + f.getName());
        }
    }
}
