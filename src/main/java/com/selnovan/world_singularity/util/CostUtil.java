/*
 * Turns config strings into item costs for a structure id and into a display line. Cost entries
 * read "namespace:item*count". Exception entries read "structureId=" followed by comma-separated
 * cost entries. getCostsForStructure tries exceptions first, then the default list if that is
 * enabled, and otherwise returns null, meaning free. getCostText builds its text on that result.
 */
package com.selnovan.world_singularity.util;

import com.selnovan.world_singularity.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class CostUtil {

    /**
     * Each entry is split at "*", and an entry without exactly one "*" is skipped. A count that is
     * not an integer throws NumberFormatException. For example, "minecraft:diamond*3" gives
     * Cost(diamond, 3).
     */
    public static List<Cost> parseCostList(List<? extends String> list) {
        List<Cost> result = new ArrayList<>();
        for (String entry : list) {
            String[] parts = entry.split("\\*");
            if (parts.length != 2) continue;

            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(parts[0]));
            int count = Integer.parseInt(parts[1]);
            result.add(new Cost(item, count));
        }
        return result;
    }

    /**
     * Main entry: get cost for a string structure ID
     * Priority:
     * 1) Exceptions
     * 2) Default cost
     */
    public static List<Cost> getCostsForStructure(String structureId) {
        // 1. Check exceptions
        List<Cost> exceptions = parseException(structureId, ModConfig.EXCEPTION_COSTS.get());
        // A matching exception wins even when it parses to an empty list, and getCostText then
        // shows that structure as free.
        if (exceptions != null) {
            return exceptions;
        }

        // 2. Default cost
        if (ModConfig.USE_DEFAULT_COST.get()) {
            return parseCostList(ModConfig.DEFAULT_COSTS.get());
        }

        // 3. No cost / free
        return null;
    }

    public static String getCostText(String structureId) {
        List<Cost> costs = getCostsForStructure(structureId);
        // Two costs of 4 and 2 give "Cost: <name1> x4, <name2> x2", with names taken from each
        // item's description.
        if (costs == null || costs.isEmpty()) return "Cost: Free";

        StringBuilder sb = new StringBuilder("Cost: ");
        for (int i = 0; i < costs.size(); i++) {
            Cost c = costs.get(i);
            String itemName = c.item().getDescription().getString();
            if (i > 0) sb.append(", ");
            sb.append(itemName).append(" x").append(c.count());
        }
        return sb.toString();
    }

    /**
     * Returns the costs of the first entry whose key equals structureId, or null when no entry
     * matches. For example, "minecraft:village_plains=minecraft:emerald*5,minecraft:bread*2"
     * yields two costs for that structure.
     */
    public static List<Cost> parseException(String structureId, List<? extends String> exceptions) {
        for (String entry : exceptions) {
            String[] split = entry.split("=");
            // An entry with no "=" or with more than one gives other than two parts and is
            // skipped.
            if (split.length != 2) continue;

            String key = split[0];
            if (!key.equals(structureId)) continue;

            String[] costEntries = split[1].split(",");
            List<Cost> result = new ArrayList<>();
            for (String costPart : costEntries) {
                String[] costSplit = costPart.split("\\*");
                if (costSplit.length != 2) continue;
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(costSplit[0]));
                int count = Integer.parseInt(costSplit[1]);
                result.add(new Cost(item, count));
            }
            return result;
        }
        return null;
    }
}
