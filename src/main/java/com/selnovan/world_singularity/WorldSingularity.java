/*
 * Wires the mod into NeoForge as it is constructed. Screen and payload listeners plus five
 * deferred registers are attached to the mod event bus, and a common config spec is registered
 * with the container. Command registration and the parachute handler class are hooked onto the
 * game event bus. The payload hook declares one server-to-client structure list message and one
 * client-to-server anchor rename message.
 */
package com.selnovan.world_singularity;

import com.selnovan.world_singularity.client.ClientModEvents;
import com.selnovan.world_singularity.command.ModCommands;
import com.selnovan.world_singularity.event.ParachuteHandler;
import com.selnovan.world_singularity.network.AnchorRenamePayload;
import com.selnovan.world_singularity.network.StructureListPayload;
import com.selnovan.world_singularity.registry.ModBlockEntities;
import com.selnovan.world_singularity.registry.ModBlocks;
import com.selnovan.world_singularity.registry.ModCreativeTabs;
import com.selnovan.world_singularity.registry.ModItems;
import com.selnovan.world_singularity.registry.ModMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(WorldSingularity.MODID)
public class WorldSingularity {
    public static final String MODID = "world_singularity";

    /**
     * The direction matters: playToClient payloads are only sent by the server and handled on the
     * client, while playToServer is the reverse; each pairs its type with the codec used to encode
     * and decode it.
     */
    private void registerPayloads(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar(MODID);
        registrar.playToClient(StructureListPayload.TYPE, StructureListPayload.CODEC, StructureListPayload::handle);
        registrar.playToServer(AnchorRenamePayload.TYPE, AnchorRenamePayload.CODEC, AnchorRenamePayload::handle);
    }

    // コンストラクタは1つだけ。必ずここで登録。
    public WorldSingularity(IEventBus modEventBus, ModContainer modContainer) {
        // 画面とペイロードの登録
        modEventBus.addListener(ClientModEvents::registerScreens);
        // Payload registration is a mod-bus event, so this listener goes on modEventBus rather
        // than the game bus.
        modEventBus.addListener(this::registerPayloads);
        // レジストリ
        ModMenus.MENUS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // コンフィグ
        modContainer.registerConfig(ModConfig.Type.COMMON, com.selnovan.world_singularity.config.ModConfig.SPEC);

        // イベント
        NeoForge.EVENT_BUS.addListener(this::registerCommands);
        // Passing a class rather than an instance subscribes only its static event handler
        // methods.
        NeoForge.EVENT_BUS.register(ParachuteHandler.class);
    }

    /**
     * Fires on the game bus whenever the command tree is built, and hands the dispatcher to
     * ModCommands.
     */
    private void registerCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }
}
