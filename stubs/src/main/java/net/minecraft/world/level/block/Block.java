// Stand-in for Minecraft's class.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class Block {
	private final BlockState defaultState;
	public Block(Properties properties) {
		defaultState = new BlockState(this, properties.occludes, properties.liquid);
	}
	public final BlockState defaultBlockState() { return defaultState; }
	public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
	/**
	 * Drops the block's own item; Minecraft rolls the loot table and adds stats and exhaustion.
	 */
	public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
		if (asItem() != Items.AIR) { popResource(level, pos, new ItemStack(asItem())); }
	}
	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		// Spawns at the exact centre; Minecraft adds a random offset and obeys doTileDrops.
		level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack));
	}
	public static InteractionResult use(BlockState state, Level level, BlockPos pos, Player player) {
		return state.getBlock().useWithoutItem(state, level, pos, player, null);
	}
	public static class Properties {
		private boolean occludes = true;
		private boolean liquid;
		public static Properties of() { return new Properties(); }
		public Properties noOcclusion() {
			occludes = false;
			return this;
		}
		public Properties liquid() {
			liquid = true;
			return this;
		}
	}
}
