// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity implements CommandSource {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;

    public Player(Level level, double x, double y, double z, String name) {
        super(level, x, y, z);
        this.name = name;
    }

    @Override
    public Component getName() { return Component.literal(name); }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public ItemStack getMainHandItem() { return inventory.getSelected(); }

    public ItemStack getOffhandItem() { return inventory.offhand.get(0); }

    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem(); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack); else inventory.offhand.set(0, stack);
    }

    @Override
    public void sendSystemMessage(Component message) { messages.add(message); }

    /**
     * No throw velocity or thrower is set, unlike the game.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity item = new ItemEntity(level(), position().x(), position().y() + 1.32, position().z(), stack);
        level().addFreshEntity(item);
        return item;
    }

    /**
     * Clears the menu to null, while the game falls back to the player's own inventory menu.
     */
    public void closeContainer() { containerMenu = null; }

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        double dx = Math.max(0, Math.max(pos.getX() - position().x(), position().x() - pos.getX() - 1));
        double dy = Math.max(0, Math.max(pos.getY() - position().y() - 1.62, position().y() + 1.62 - pos.getY() - 1));
        double dz = Math.max(0, Math.max(pos.getZ() - position().z(), position().z() - pos.getZ() - 1));
        // Fixed 4.5 reach, while the game reads the player's block interaction range attribute.
        double range = 4.5 + distance;
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    public void tick() { tickEffects(); }
}
