// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Unlike Minecraft's server entry point, this reads no settings or EULA and opens no network; it
 * loads the mod, prints its registrations, then runs console commands until stop or end of input.
 */
public class Main {
    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run");
        MinecraftServer server = new MinecraftServer(gameDir, 0L);
        for (Registry<?> registry : BuiltInRegistries.LOAD_ORDER) {
            for (ResourceLocation id : registry.keySet()) {
                if (!id.getNamespace().equals("minecraft")) System.out.println(registry.key().location().getPath() + ": " + id);
            }
        }
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            System.out.println("creative tab " + id + " items: "
                    + tab.getDisplayItems().stream().map(ItemStack::getHoverName).toList());
        }
        PayloadRegistrar.PAYLOADS.forEach((id, payload) -> System.out.println("payload: " + id + " " + payload.flow()));
        server.mod.configs.values().forEach(spec -> spec.values.forEach(value ->
                System.out.println("config " + value.path + " = " + value.get())));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.isBlank()) server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line.trim());
        }
        server.stop();
        System.out.println("Stopped; the world is saved in " + gameDir.resolve("world"));
    }
}
