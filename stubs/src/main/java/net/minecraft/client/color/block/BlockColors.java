// Stand-in for Minecraft's class.
package net.minecraft.client.color.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockColors {
	public int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int tintIndex) {
		// Only grass is tinted here, by a fixed resolver.
		return state.is(Blocks.GRASS_BLOCK) ? level.getBlockTint(pos, (biome, x, z) -> 0x91BD59) : -1;
	}
}
