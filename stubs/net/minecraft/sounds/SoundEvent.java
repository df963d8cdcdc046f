// Stand-in for the host (Minecraft 1.21.1): a sound; no audio device plays it here.
package net.minecraft.sounds;

public record SoundEvent(String id) {
}
