/*
 * Declares the deferred item register for globedimension and registers the globe block item, which
 * wraps the registered globe block with default item properties.
 */
package me.modmuss50.dg.neoforge.registry;

import me.modmuss50.dg.neoforge.item.GlobeBlockItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("globedimension");
    public static final DeferredItem<GlobeBlockItem> GLOBE =
            ITEMS.register("globe", () -> new GlobeBlockItem(ModBlocks.GLOBE.get(), new Item.Properties()));
    private ModItems() {
    }
}
