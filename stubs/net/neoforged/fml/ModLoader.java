// Stand-in for the host: NeoForge 21.1.
package net.neoforged.fml;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static ModContainer container;

    /**
     * Loads only the first class carrying Mod, through a constructor taking the bus and container,
     * and posts just register, payload and menu screen events, unlike NeoForge, which loads every
     * mod and runs its full lifecycle.
     */
    public static synchronized ModContainer load(Path gameDir) {
        if (container == null) {
            try {
                Items.AIR.getDescriptionId(); // vanilla blocks and items go in first
                Class<?> modClass = annotated(Mod.class).get(0);
                IEventBus modBus = BusBuilder.builder().build();
                ModContainer mod = new ModContainer(modClass.getAnnotation(Mod.class).value());
                modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, mod);
                for (Registry<?> registry : BuiltInRegistries.LOAD_ORDER) modBus.post(new RegisterEvent(registry));
                modBus.post(new RegisterPayloadHandlersEvent());
                modBus.post(new RegisterMenuScreensEvent());
                container = mod;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The mod failed to load", e);
            }
        }
        container.configs.forEach((type, spec) -> spec.load(gameDir.resolve("config")
                .resolve(container.getModId() + "-" + type.name().toLowerCase() + ".toml")));
        return container;
    }

    public static List<Class<?>> annotated(Class<? extends Annotation> annotation) {
        try {
            Path root = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                return files.map(root::relativize).map(Path::toString).filter(f -> f.endsWith(".class"))
                        .map(f -> f.substring(0, f.length() - 6).replace(File.separatorChar, '.'))
                        .<Class<?>>map(name -> {
                            try {
                                return Class.forName(name, false, ModLoader.class.getClassLoader());
                            } catch (ClassNotFoundException e) {
                                throw new IllegalStateException(e);
                            }
                        })
                        .filter(c -> c.isAnnotationPresent(annotation)).toList();
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
