// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();

    public LivingEntity(Level level, double x, double y, double z) { super(level, x, y, z); }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any existing instance, while the game merges with it and checks immunity.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

    protected void tickEffects() { effects.values().removeIf(effect -> !effect.tick()); }
}
