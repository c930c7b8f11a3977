// Stand-in for Minecraft's class.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public final class RecipeManager {
	private final List<Recipe<?>> recipes = new ArrayList<>();
	public RecipeManager(Map<ResourceLocation, JsonElement> files) {
		files.forEach((id, json) -> {
			String type = json.getAsJsonObject().get("type").getAsString();
			// An unknown type throws and stops loading here, while Minecraft logs the bad recipe
			// and skips it.
			RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getOptional(ResourceLocation.parse(type))
					.orElseThrow(() -> new IllegalStateException("Unknown recipe type " + type + " in " + id));
			recipes.add(serializer.codec().decode(json.getAsJsonObject()));
		});
	}
	public ItemStack craft(CraftingInput input, Level level) {
		for (Recipe<?> recipe : recipes) {
			if (recipe instanceof CraftingRecipe crafting && crafting.canCraftInDimensions(input.width(), input.height())
					&& crafting.matches(input, level)) {
				return crafting.assemble(input, level.registryAccess());
			}
		}
		return ItemStack.EMPTY;
	}
}
