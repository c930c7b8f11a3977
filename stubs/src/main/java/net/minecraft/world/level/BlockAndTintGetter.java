// Stand-in for Minecraft's class.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.lighting.*;
import net.minecraft.world.level.material.*;

public interface BlockAndTintGetter {
	BlockEntity getBlockEntity(BlockPos pos);
	BlockState getBlockState(BlockPos pos);
	FluidState getFluidState(BlockPos pos);
	int getHeight();
	int getMinBuildHeight();
	float getShade(Direction direction, boolean shade);
	LevelLightEngine getLightEngine();
	int getBlockTint(BlockPos pos, ColorResolver resolver);
	/**
	 * Always 15; Minecraft reads the value from the light engine.
	 */
	default int getBrightness(LightLayer layer, BlockPos pos) { return 15; }
}
