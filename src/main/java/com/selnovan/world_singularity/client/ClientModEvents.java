/*
 * Registers SingularityScannerScreen as the client screen for the singularity scanner menu type,
 * so opening that menu shows this screen.
 */
package com.selnovan.world_singularity.client;

import com.selnovan.world_singularity.registry.ModMenus;

import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class ClientModEvents {
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(
                ModMenus.SINGULARITY_SCANNER.get(),
                (menu, playerInventory, title) ->
                        new SingularityScannerScreen(menu, playerInventory, title)
        );
    }
}
