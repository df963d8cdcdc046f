// Stand-in for the host: Jade.
package snownee.jade;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModLoader;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

public class Jade {
    private static Map<IBlockComponentProvider, Class<? extends Block>> providers;

    public static synchronized List<Component> tooltip(Level level, BlockPos pos) throws ReflectiveOperationException {
        if (providers == null) {
            providers = new LinkedHashMap<>();
            for (Class<?> plugin : ModLoader.annotated(WailaPlugin.class)) {
                ((IWailaPlugin) plugin.getConstructor().newInstance()).registerClient(providers::put);
            }
        }
        List<Component> lines = new ArrayList<>();
        Block block = level.getBlockState(pos).getBlock();
        providers.forEach((provider, blockClass) -> {
            // The accessor gives only the block entity and the config holds no settings, unlike
            // Jade's richer accessor and config.
            if (blockClass.isInstance(block)) provider.appendTooltip(lines::add, () -> level.getBlockEntity(pos), new IPluginConfig() {
            });
        });
        return lines;
    }
}
