// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * Sends feedback without Minecraft's gamerule and silent checks or its broadcast to other
 * operators; logging here only repeats the text on the server console.
 */
public class CommandSourceStack {
    private final CommandSource source;
    private final ServerLevel level;
    private final int permissionLevel;
    private final MinecraftServer server;

    public CommandSourceStack(CommandSource source, ServerLevel level, int permissionLevel, MinecraftServer server) {
        this.source = source;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.server = server;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public ServerLevel getLevel() { return level; }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        Component text = message.get();
        source.sendSystemMessage(text);
        if (allowLogging && source != server) server.sendSystemMessage(text);
    }

    public void sendFailure(Component message) { source.sendSystemMessage(message); }
}
