/*
 * Wires the mod into the loader. The constructor attaches every deferred registry to the mod event
 * bus, adds a payload-registration listener there, and subscribes the protection, player-tick and
 * server-tick handlers on the game-wide NeoForge bus. Two messages are registered. One is a
 * server-to-client section snapshot, which is stored in the client section cache. The other is a
 * client-to-server request, answered by sending that player the section for a held globe's id.
 * Both handlers defer their work with enqueueWork, so it runs on the main game thread and not on
 * the network thread.
 */
package me.modmuss50.dg.neoforge;

import me.modmuss50.dg.neoforge.block.GlobeExplosionProtection;
import me.modmuss50.dg.neoforge.block.GlobeProtectionEvents;
import me.modmuss50.dg.neoforge.client.GlobeClientSections;
import me.modmuss50.dg.neoforge.network.GlobeSectionPayload;
import me.modmuss50.dg.neoforge.network.GlobeSectionRequestPayload;
import me.modmuss50.dg.neoforge.registry.ModBlockEntities;
import me.modmuss50.dg.neoforge.registry.ModBlocks;
import me.modmuss50.dg.neoforge.registry.ModCreativeTabs;
import me.modmuss50.dg.neoforge.registry.ModItems;
import me.modmuss50.dg.neoforge.registry.ModRecipes;
import me.modmuss50.dg.neoforge.registry.ModWorldgen;
import me.modmuss50.dg.neoforge.world.GlobeManager;
import me.modmuss50.dg.neoforge.world.GlobeSectionManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("globedimension")
public final class GlobeDimensionMod {
    public GlobeDimensionMod(IEventBus modBus) {
        // Registries are attached in the mod constructor because their entries are only created
        // when the registration events later fire on this bus.
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModRecipes.SERIALIZERS.register(modBus);
        ModWorldgen.CHUNK_GENERATORS.register(modBus);
        modBus.addListener(GlobeDimensionMod::registerPayloads);

        // Block, interaction, explosion and tick events fire on the game bus, not on the mod bus,
        // so these listeners go to NeoForge.EVENT_BUS.
        NeoForge.EVENT_BUS.addListener(GlobeExplosionProtection::onDetonate);
        NeoForge.EVENT_BUS.addListener(GlobeProtectionEvents::onLeftClickBlock);
        NeoForge.EVENT_BUS.addListener(GlobeProtectionEvents::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(GlobeProtectionEvents::onBlockBreak);
        NeoForge.EVENT_BUS.addListener(GlobeProtectionEvents::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(GlobeManager::onServerTick);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Both sides register under the protocol version "1", and the two sides must agree on it.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(GlobeSectionPayload.TYPE, GlobeSectionPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> GlobeClientSections.accept(payload)));
        // The cast to ServerPlayer holds because this handler is registered for the server-bound
        // direction only, where the context's player is the server-side sender.
        registrar.playToServer(GlobeSectionRequestPayload.TYPE, GlobeSectionRequestPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(
                        () -> GlobeSectionManager.sendItemSection((ServerPlayer) context.player(), payload.globeId())));
    }
}
