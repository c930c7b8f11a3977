/*
 * Registers one creative tab that uses the globe item as its icon. Its contents come from the
 * GlobeRecipe.BASE_BLOCKS block tag: each tagged block that has an item form is listed as a globe
 * stack using that block as its base.
 */
package me.modmuss50.dg.neoforge.registry;

import me.modmuss50.dg.neoforge.recipe.GlobeRecipe;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "globedimension");
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> GLOBE = TABS.register(
            "globe",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.globedimension.globes"))
                    .icon(() -> ModItems.GLOBE.get().getDefaultInstance())
                    .displayItems((parameters, output) -> BuiltInRegistries.BLOCK.getTag(GlobeRecipe.BASE_BLOCKS)
                            .ifPresent(blocks -> blocks.forEach(block -> {
                                // Blocks whose asItem is not a BlockItem are skipped, so every
                                // listed base can also exist as an item.
                                if (block.value().asItem() instanceof BlockItem) {
                                    output.accept(ModItems.GLOBE.get().withBase(block.value(), -1));
                                }
                            })))
                    .build()
    );

    private ModCreativeTabs() {
    }
}
