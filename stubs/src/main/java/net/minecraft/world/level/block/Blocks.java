// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public final class Blocks {
	public static final Block AIR = register("air", new Block(Block.Properties.of().noOcclusion()));
	public static final Block STONE = register("stone", new Block(Block.Properties.of()));
	public static final Block GRASS_BLOCK = register("grass_block", new Block(Block.Properties.of()));
	public static final Block OAK_PLANKS = register("oak_planks", new Block(Block.Properties.of()));
	public static final Block BIRCH_PLANKS = register("birch_planks", new Block(Block.Properties.of()));
	public static final Block GLASS = register("glass", new Block(Block.Properties.of().noOcclusion()));
	public static final Block BARRIER = register("barrier", new Block(Block.Properties.of().noOcclusion()));
	public static final Block COPPER_BLOCK = register("copper_block", new Block(Block.Properties.of()));
	public static final Block GOLD_BLOCK = register("gold_block", new Block(Block.Properties.of()));
	public static final Block DIAMOND_BLOCK = register("diamond_block", new Block(Block.Properties.of()));
	public static final Block WATER = register("water", new Block(Block.Properties.of().liquid()));
	public static final Block CHEST = register("chest", new BaseEntityBlock(Block.Properties.of().noOcclusion()) {
		public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
	});
	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
	}
}
