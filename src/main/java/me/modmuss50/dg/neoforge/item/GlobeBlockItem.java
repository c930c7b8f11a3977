/*
 * Builds globe item stacks whose custom data names the base block and, when one is given, the
 * globe id. GlobeBlock.setPlacedBy reads these same keys back when the stack is placed.
 */
package me.modmuss50.dg.neoforge.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;

public final class GlobeBlockItem extends BlockItem {
    public GlobeBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    public ItemStack withBase(Block base) {
        // Passing -1 produces a stack with no "globe_id" key, as for freshly crafted globes.
        return withBase(base, -1);
    }

    public ItemStack withBase(Block base, int globeId) {
        ItemStack stack = new ItemStack(this);
        CompoundTag tag = new CompoundTag();
        tag.putString("base_block", BuiltInRegistries.BLOCK.getKey(base).toString());
        // Negative ids are left out. For birch planks and id 3 the data reads
        // {base_block=minecraft:birch_planks, globe_id=3}.
        if (globeId >= 0) {
            tag.putInt("globe_id", globeId);
        }
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return stack;
    }
}
