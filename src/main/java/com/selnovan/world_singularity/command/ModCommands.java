/*
 * Registers an operator-only /ws command with two subcommands that both read AnchorSavedData for
 * the source's level. The list subcommand prints each anchor with a 1-based index, and the delete
 * subcommand removes the anchor at such an index. Both fetch the anchor list again on each run, so
 * the index that delete takes is the position that list printed.
 */
package com.selnovan.world_singularity.command;

import com.selnovan.world_singularity.data.AnchorSavedData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class ModCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 limits the whole command tree to operators, and integer(1) makes the
        // parser reject indices below 1 before deleteSingularity runs.
        dispatcher.register(
                Commands.literal("ws")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.literal("list")
                                .executes(context -> listSingularities(context.getSource())))
                        .then(Commands.literal("delete")
                                .then(Commands.argument("index", IntegerArgumentType.integer(1))
                                        .executes(context -> deleteSingularity(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "index")
                                        ))))
        );
    }

    private static int listSingularities(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        AnchorSavedData data = AnchorSavedData.get(level);
        List<AnchorSavedData.AnchorEntry> anchors = data.getAnchors();

        if (anchors.isEmpty()) {
            source.sendSuccess(() -> Component.literal("No singularities are registered."), false);
            // Returning 0 reports no result when nothing is registered, while the normal path
            // returns the number of anchors listed.
            return 0;
        }

        source.sendSuccess(() -> Component.literal("Registered singularities: " + anchors.size()), false);

        for (int i = 0; i < anchors.size(); i++) {
            AnchorSavedData.AnchorEntry anchor = anchors.get(i);
            // The lambda needs an effectively final copy because it cannot capture the changing
            // loop variable, and the copy also turns the index into the 1-based form that delete
            // accepts.
            int index = i + 1;

            source.sendSuccess(() -> Component.literal(
                    "[" + index + "] "
                            + anchor.name() + " | "
                            + anchor.dimension() + " @ "
                            + anchor.x() + " "
                            + anchor.y() + " "
                            + anchor.z()
            ), false);
        }

        return anchors.size();
    }

    private static int deleteSingularity(CommandSourceStack source, int index) {
        ServerLevel level = source.getLevel();
        AnchorSavedData data = AnchorSavedData.get(level);
        List<AnchorSavedData.AnchorEntry> anchors = data.getAnchors();

        // The argument is 1-based to match the list output. Only the upper bound can fail in
        // practice, because the parser already rejects values below 1, but both bounds are
        // checked.
        int internalIndex = index - 1;

        if (internalIndex < 0 || internalIndex >= anchors.size()) {
            source.sendFailure(Component.literal(
                    "No registered singularity with index " + index + ". Use /ws list."
            ));

            return 0;
        }

        // The entry is read before removal so the success message can still show its name and
        // position afterwards.
        AnchorSavedData.AnchorEntry anchor = anchors.get(internalIndex);
        boolean removed = data.removeAnchorAt(internalIndex);

        if (!removed) {
            source.sendFailure(Component.literal(
                    "Failed to delete singularity with index " + index + "."
            ));

            return 0;
        }

        // Passing true also broadcasts the deletion to other operators and to the log, which the
        // list output does not do.
        source.sendSuccess(() -> Component.literal(
                "Deleted singularity [" + index + "] "
                        + anchor.name() + " | "
                        + anchor.dimension() + " @ "
                        + anchor.x() + " "
                        + anchor.y() + " "
                        + anchor.z()
        ), true);

        return 1;
    }
}
