// Stand-in for Minecraft's class.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

public class ChestBlockEntity extends BlockEntity {
	private final ItemStack[] items = new ItemStack[27];
	public ChestBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.CHEST, pos, state);
		Arrays.fill(items, ItemStack.EMPTY);
	}
	public ItemStack getItem(int slot) { return items[slot]; }
	/**
	 * Stores as given, without Minecraft's size cap and change marking.
	 */
	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
