// Stand-in for the host (Jade API): the block the player looks at, as the client sees it.
package snownee.jade.api;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockAccessor {
    BlockEntity getBlockEntity();
}
