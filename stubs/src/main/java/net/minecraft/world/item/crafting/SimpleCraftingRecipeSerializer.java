// Stand-in for Minecraft's class.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
	private final MapCodec<T> codec;
	public SimpleCraftingRecipeSerializer(Factory<T> factory) {
		codec = new MapCodec<>() {
			public T decode(JsonObject json) {
				// Only misc parses here; Minecraft also accepts building, redstone and equipment.
				return factory.create(CraftingBookCategory.valueOf(
						(json.has("category") ? json.get("category").getAsString() : "misc").toUpperCase(Locale.ROOT)));
			}
		};
	}
	public MapCodec<T> codec() { return codec; }
	@FunctionalInterface
	public interface Factory<T extends CraftingRecipe> { T create(CraftingBookCategory category); }
}
