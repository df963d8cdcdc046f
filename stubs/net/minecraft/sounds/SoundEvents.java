// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent PORTAL_TRAVEL = new SoundEvent("block.portal.travel");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent("entity.experience_orb.pickup");
}
