// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    /**
     * An unregistered holder, unlike the game's registered effect.
     */
    public static final Holder<MobEffect> SLOW_FALLING = new Holder.Reference<>(
            ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("mob_effect")),
                    ResourceLocation.withDefaultNamespace("slow_falling")), new MobEffect());
}
