// Stand-in for the host (Minecraft 1.21.1): a player's game mode abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative mode: placing and using items takes none. */
    public boolean instabuild;
}
