/*
 * Client-only registrations on the mod bus for the globedimension mod. The globe block entity type
 * is bound to its renderer, and the globe item gets a custom item renderer. Each runs when its
 * registration event fires.
 */
package me.modmuss50.dg.neoforge.client;

import me.modmuss50.dg.neoforge.registry.ModBlockEntities;
import me.modmuss50.dg.neoforge.registry.ModItems;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@EventBusSubscriber(modid = "globedimension", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class GlobeClientRegistration {
    private GlobeClientRegistration() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference acts as the provider, so the game builds the renderer from its
        // context.
        event.registerBlockEntityRenderer(ModBlockEntities.GLOBE.get(), GlobeBlockEntityRenderer::new);
    }

    @SubscribeEvent
    public static void registerItemExtensions(RegisterClientExtensionsEvent event) {
        // The anonymous extension overrides only getCustomRenderer and returns the shared
        // GlobeItemRenderer instance for the globe item.
        event.registerItem(
                new IClientItemExtensions() {
                    @Override
                    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                        return GlobeItemRenderer.INSTANCE;
                    }
                },
                ModItems.GLOBE.get());
    }
}
