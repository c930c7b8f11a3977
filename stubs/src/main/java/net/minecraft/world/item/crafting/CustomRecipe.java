// Stand-in for Minecraft's class.
package net.minecraft.world.item.crafting;

public abstract class CustomRecipe implements CraftingRecipe {
	public CustomRecipe(CraftingBookCategory category) {}
}
