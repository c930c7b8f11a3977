/*
 * Presents a snapshot map as a block-and-tint view for model rendering: models read neighbours
 * from the snapshot, while height, shading, the light engine and tints come from the real world
 * around the displayed globe. Light is not looked up per position: sky light is the display's
 * packed value, and block light is the larger of that value and the block's own emission.
 */
package me.modmuss50.dg.neoforge.client;

import java.util.Map;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;

final class GlobeRenderView implements BlockAndTintGetter {
	private final Map<BlockPos, BlockState> states;
	private final BlockAndTintGetter lightingSource;
	/**
	 * Stored as an immutable copy so a mutable position passed in cannot shift later tint lookups.
	 */
	private final BlockPos displayPos;
	private final int packedLight;

	GlobeRenderView(Map<BlockPos, BlockState> states, BlockAndTintGetter lightingSource, BlockPos displayPos, int packedLight) {
		this.states = states;
		this.lightingSource = lightingSource;
		this.displayPos = displayPos.immutable();
		this.packedLight = packedLight;
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		// Snapshots carry no block entities, so every position reports none.
		return null;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		// Positions missing from the snapshot read as air, including ones past its edge.
		return this.states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public FluidState getFluidState(BlockPos pos) {
		return this.getBlockState(pos).getFluidState();
	}

	@Override
	public int getHeight() {
		return this.lightingSource.getHeight();
	}

	@Override
	public int getMinBuildHeight() {
		return this.lightingSource.getMinBuildHeight();
	}

	@Override
	public float getShade(Direction direction, boolean shade) {
		return this.lightingSource.getShade(direction, shade);
	}

	@Override
	public LevelLightEngine getLightEngine() {
		return this.lightingSource.getLightEngine();
	}

	// Tints are taken from where the globe is displayed, not from the snapshot positions
	@Override
	public int getBlockTint(BlockPos pos, ColorResolver resolver) {
		return this.lightingSource.getBlockTint(this.displayPos, resolver);
	}

	@Override
	public int getBrightness(LightLayer layer, BlockPos pos) {
		if (layer == LightLayer.SKY) {
			return LightTexture.sky(this.packedLight);
		}

		BlockState state = this.states.get(pos);
		// A packed block light of 5 beside a glowstone emitting 15 gives 15; positions not in the
		// snapshot use the packed value alone.
		return Math.max(LightTexture.block(this.packedLight), state == null ? 0 : state.getLightEmission());
	}
}
