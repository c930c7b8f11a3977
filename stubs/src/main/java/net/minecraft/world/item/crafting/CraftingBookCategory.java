// Stand-in for Minecraft's class.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
	/**
	 * Only MISC; Minecraft also has BUILDING, REDSTONE and EQUIPMENT.
	 */
	MISC
}
