// Stand-in for the host (Minecraft 1.21.1): the main or the off hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
