// Stand-in for Minecraft's class.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.color.block.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.client.model.data.*;
import org.joml.*;

public class BlockRenderDispatcher {
	private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();
	private final BlockColors blockColors = new BlockColors();
	public ModelBlockRenderer getModelRenderer() { return modelRenderer; }
	/**
	 * Returns a new empty model, not the state's baked model.
	 */
	public BakedModel getBlockModel(BlockState state) {
		return new BakedModel() {};
	}
	public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
		int color = blockColors.getColor(state, null, null, 0);
		RenderType renderType = ItemBlockRenderTypes.getRenderType(state, false);
		modelRenderer.renderModel(pose.last(), buffers.getBuffer(renderType), state, getBlockModel(state),
				(color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, light, overlay,
				ModelData.EMPTY, renderType);
	}
	/**
	 * Draws a plain unit cube, ignoring model, random and model data.
	 */
	public void renderBatched(BlockState state, BlockPos pos, BlockAndTintGetter level, PoseStack pose, VertexConsumer consumer,
			boolean checkSides, RandomSource random, ModelData modelData, RenderType renderType) {
		if (!state.getFluidState().isEmpty()) { return; }
		int color = 0xFF000000 | blockColors.getColor(state, level, pos, 0);
		for (Direction face : Direction.values()) {
			BlockPos neighbour = pos.relative(face);
			if (!checkSides || !level.getBlockState(neighbour).canOcclude()) {
				int light = LightTexture.pack(level.getBrightness(LightLayer.BLOCK, neighbour), level.getBrightness(LightLayer.SKY, neighbour));
				ModelBlockRenderer.renderFace(pose.last().pose(), consumer, face, 0, 0, 0, color, light, OverlayTexture.NO_OVERLAY);
			}
		}
	}
	/**
	 * Full cube faces in one fixed colour, not shaped by fluid height.
	 */
	public void renderLiquid(BlockPos pos, BlockAndTintGetter level, VertexConsumer consumer, BlockState blockState, FluidState fluidState) {
		for (Direction face : Direction.values()) {
			BlockPos neighbour = pos.relative(face);
			if (level.getFluidState(neighbour).isEmpty()) {
				int light = LightTexture.pack(level.getBrightness(LightLayer.BLOCK, neighbour), level.getBrightness(LightLayer.SKY, neighbour));
				ModelBlockRenderer.renderFace(new Matrix4f(), consumer, face, pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15,
						0xFF3F76E4, light, OverlayTexture.NO_OVERLAY);
			}
		}
	}
}
