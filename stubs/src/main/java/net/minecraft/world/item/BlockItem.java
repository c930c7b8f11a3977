// Stand-in for Minecraft's class.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockItem extends Item {
	private final Block block;
	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}
	public Block getBlock() { return block; }
	public InteractionResult place(Level level, BlockPos pos, Player player, ItemStack stack) {
		// Only air is replaced; Minecraft also replaces replaceable blocks such as water.
		if (!level.getBlockState(pos).isAir()) { return InteractionResult.FAIL; }
		BlockState state = block.defaultBlockState();
		level.setBlockAndUpdate(pos, state);
		block.setPlacedBy(level, pos, state, player, stack);
		stack.shrink(1);
		return InteractionResult.SUCCESS;
	}
}
