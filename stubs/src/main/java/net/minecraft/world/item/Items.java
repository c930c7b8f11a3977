// Stand-in for Minecraft's class.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item STONE = block("stone", Blocks.STONE);
	public static final Item OAK_PLANKS = block("oak_planks", Blocks.OAK_PLANKS);
	public static final Item BIRCH_PLANKS = block("birch_planks", Blocks.BIRCH_PLANKS);
	public static final Item COPPER_BLOCK = block("copper_block", Blocks.COPPER_BLOCK);
	public static final Item GLASS = block("glass", Blocks.GLASS);
	public static final Item BARRIER = block("barrier", Blocks.BARRIER);
	public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
	private static Item block(String name, Block block) {
		return register(name, new BlockItem(block, new Item.Properties()));
	}
	private static Item register(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
	}
}
