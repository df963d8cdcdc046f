// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer implements CommandSource {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Commands commands = new Commands();
    public final List<ServerPlayer> players = new ArrayList<>();
    public final Set<String> operators = new HashSet<>();
    private long tickCount;
    public final ModContainer mod;

    public MinecraftServer(Path gameDir, long seed) {
        mod = ModLoader.load(gameDir);
        Structure.bootstrap(registryAccess.add(new Registry<>(Registries.STRUCTURE, null)));
        Path world = gameDir.resolve("world");
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            Path folder = key == Level.OVERWORLD ? world : world.resolve("dimensions").resolve(key.location().getPath());
            levels.put(key, new ServerLevel(this, key, folder, seed));
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public RegistryAccess registryAccess() { return registryAccess; }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public long getTickCount() { return tickCount; }

    public Commands getCommands() { return commands; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, overworld(), 4, this); }

    @Override
    public void sendSystemMessage(Component message) { System.out.println(message.getString()); }

    /**
     * Minecraft has no such method; besides joining the overworld, the player also becomes the
     * client's player.
     */
    public ServerPlayer addPlayer(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(this, overworld(), x, y, z, name);
        overworld().addFreshEntity(player);
        players.add(player);
        net.minecraft.client.Minecraft.getInstance().player = player;
        return player;
    }

    /**
     * Only counts the tick and ticks each player between the pre and post events; Minecraft also
     * ticks levels, entities and connections.
     */
    public void tick() {
        tickCount++;
        for (ServerPlayer player : players) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
            player.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
    }

    /**
     * Saves only each level's saved data, where Minecraft also saves chunks, players and level
     * data.
     */
    public void stop() { levels.values().forEach(level -> level.getDataStorage().save()); }
}
