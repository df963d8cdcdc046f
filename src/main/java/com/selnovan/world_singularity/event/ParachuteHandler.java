/*
 * On the server, each player tick gives slow falling to a player who holds the parachute item in
 * either hand and is not sneaking. The effect lasts only 2 ticks, so it must be renewed every
 * tick. Once the player lets go or sneaks, it lapses almost at once.
 */
package com.selnovan.world_singularity.event;

import com.selnovan.world_singularity.registry.ModItems;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ParachuteHandler {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        if (player.level().isClientSide) return;

        boolean hasParachuteInMainHand = player.getMainHandItem().is(ModItems.PARACHUTE.get());
        boolean hasParachuteInOffHand = player.getOffhandItem().is(ModItems.PARACHUTE.get());
        boolean isHolding = hasParachuteInMainHand || hasParachuteInOffHand;

        if (isHolding && !player.isShiftKeyDown()) {
            // Arguments are duration 2 ticks, amplifier 0, ambient, no particles and no HUD icon.
            player.addEffect(new MobEffectInstance(
                    MobEffects.SLOW_FALLING,
                    2,
                    0,
                    true,
                    false,
                    false
            ));
        }
    }
}
