/*
 * A special crafting recipe that turns glass placed directly above a block tagged
 * globedimension:base_blocks into a globe item carrying that base. Both matches and assemble go
 * through findBase, which returns the base block or null, so the two cannot disagree.
 */
package me.modmuss50.dg.neoforge.recipe;

import me.modmuss50.dg.neoforge.registry.ModItems;
import me.modmuss50.dg.neoforge.registry.ModRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

// Glass directly above one base block, nothing else in the grid.
public final class GlobeRecipe extends CustomRecipe {
    /**
     * The tag holds blocks, not items, so the ingredient is tested through its block's default
     * state.
     */
    public static final TagKey<Block> BASE_BLOCKS =
            TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("globedimension", "base_blocks"));

    public GlobeRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return findBase(input) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        Block base = findBase(input);
        // Returns EMPTY in exactly the cases where matches is false.
        return base == null ? ItemStack.EMPTY : ModItems.GLOBE.get().withBase(base);
    }

    private static Block findBase(CraftingInput input) {
        // Exactly two filled slots means glass and base are the only items; any third item, such
        // as a second base below, makes the grid fail.
        int filled = 0;
        for (int i = 0; i < input.size(); i++) {
            filled += input.getItem(i).isEmpty() ? 0 : 1;
        }
        // i + width is the slot directly below i in row-major order, and the loop stops once i
        // reaches the last row. In a 3x3 grid, glass at 1 over planks at 4 matches, while glass at
        // 0 beside planks at 1 does not.
        for (int i = 0; filled == 2 && i + input.width() < input.size(); i++) {
            if (input.getItem(i).is(Items.GLASS) && input.getItem(i + input.width()).getItem() instanceof BlockItem item
                    && item.getBlock().defaultBlockState().is(BASE_BLOCKS)) {
                return item.getBlock();
            }
        }
        return null;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Glass over base needs at least two rows; the width does not matter.
        return height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.GLOBE.get();
    }
}
