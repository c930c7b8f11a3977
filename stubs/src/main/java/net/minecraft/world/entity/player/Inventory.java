// Stand-in for Minecraft's class.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
	public final List<ItemStack> items = Arrays.asList(filled(36));
	public final List<ItemStack> offhand = Arrays.asList(filled(1));
	public int selected;
	private static ItemStack[] filled(int size) {
		ItemStack[] stacks = new ItemStack[size];
		Arrays.fill(stacks, ItemStack.EMPTY);
		return stacks;
	}
	/**
	 * Minecraft gives EMPTY for a selected slot above 8.
	 */
	public ItemStack getSelected() { return items.get(selected); }
}
