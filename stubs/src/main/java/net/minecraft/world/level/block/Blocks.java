// Stand-in for Minecraft's class.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public final class Blocks {
	public static final Block AIR = register("air", Block.Properties.of().noOcclusion());
	public static final Block STONE = register("stone", Block.Properties.of());
	public static final Block GRASS_BLOCK = register("grass_block", Block.Properties.of());
	public static final Block OAK_PLANKS = register("oak_planks", Block.Properties.of());
	public static final Block BIRCH_PLANKS = register("birch_planks", Block.Properties.of());
	public static final Block GLASS = register("glass", Block.Properties.of().noOcclusion());
	public static final Block BARRIER = register("barrier", Block.Properties.of().noOcclusion());
	public static final Block COPPER_BLOCK = register("copper_block", Block.Properties.of());
	public static final Block GOLD_BLOCK = register("gold_block", Block.Properties.of());
	public static final Block DIAMOND_BLOCK = register("diamond_block", Block.Properties.of());
	/**
	 * A plain block with a fluid state; Minecraft's water is a liquid block with levels and flow.
	 */
	public static final Block WATER = register("water", Block.Properties.of().liquid());
	public static final Block CHEST = register("chest", new BaseEntityBlock(Block.Properties.of().noOcclusion()) {
		public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
		// Returns null, where Minecraft's chest block has a real codec.
		protected com.mojang.serialization.MapCodec<? extends BaseEntityBlock> codec() { return null; }
	});
	private static Block register(String name, Block.Properties properties) { return register(name, new Block(properties)); }
	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
	}
}
