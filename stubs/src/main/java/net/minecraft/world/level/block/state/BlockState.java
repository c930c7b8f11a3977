// Stand-in for Minecraft's class.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;

public final class BlockState {
	private final Block block;
	private final boolean occludes;
	private final FluidState fluid;
	public BlockState(Block block, boolean occludes, boolean liquid) {
		this.block = block;
		this.occludes = occludes && !liquid;
		this.fluid = new FluidState(!liquid);
	}
	public Block getBlock() { return block; }
	public boolean is(Block other) { return block == other; }
	public boolean is(TagKey<Block> tag) {
		return BuiltInRegistries.BLOCK.getTag(tag).map(set -> set.contains(new Holder.Reference<>(block))).orElse(false);
	}
	public boolean isAir() { return block == Blocks.AIR; }
	public boolean canOcclude() { return occludes && !isAir(); }
	public FluidState getFluidState() { return fluid; }
	/**
	 * Always 0, where Minecraft takes the light level from the block's properties.
	 */
	public int getLightEmission() { return 0; }
}
