/*
 * Registers the scanner's menu type through NeoForge's menu extension. Its factory also receives a
 * data buffer, so the server can send extra data to the client when the menu opens.
 */
package com.selnovan.world_singularity.registry;

import com.selnovan.world_singularity.menu.SingularityScannerMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "world_singularity");

    public static final DeferredHolder<MenuType<?>, MenuType<SingularityScannerMenu>> SINGULARITY_SCANNER = MENUS.register(
            "singularity_scanner", () -> IMenuTypeExtension.create(SingularityScannerMenu::new));
}
