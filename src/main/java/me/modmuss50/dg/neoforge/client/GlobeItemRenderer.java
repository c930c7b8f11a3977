/*
 * Draws a globe item from its custom data: a base block and, optionally, a globe id. With an id,
 * it asks GlobeClientSections for a throttled refresh, then draws whatever outer-section blocks
 * and entities are already cached, each snapshot block shrunk to a sixteenth. The base block is
 * drawn last, at full scale, for every stack.
 */
package me.modmuss50.dg.neoforge.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class GlobeItemRenderer extends BlockEntityWithoutLevelRenderer {
	public static final GlobeItemRenderer INSTANCE = new GlobeItemRenderer();

	private GlobeItemRenderer() {
		super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
	}

	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack pose, MultiBufferSource buffers, int packedLight, int packedOverlay) {
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		// Missing custom data becomes an empty tag, so such a stack takes the same path as one
		// without a globe id.
		CompoundTag tag = customData == null ? new CompoundTag() : customData.copyTag();
		ResourceLocation baseId = ResourceLocation.tryParse(tag.getString("base_block"));
		// An unparsable or unregistered base id falls back to oak planks.
		Block base = baseId == null ? Blocks.OAK_PLANKS : BuiltInRegistries.BLOCK.getOptional(baseId).orElse(Blocks.OAK_PLANKS);

		if (tag.contains("globe_id")) {
			int globeId = tag.getInt("globe_id");
			// The request only affects later frames; this frame draws the cache as it stands,
			// which is empty until a reply has been accepted.
			GlobeClientSections.requestItemSection(globeId);
			pose.pushPose();
			pose.translate(-0.03125D, 0.0D, -0.03125D);
			// Each snapshot block becomes a sixteenth of a unit, so block (8, 4, 8) is drawn half
			// a unit across and a quarter unit up, plus the small shift above.
			pose.scale(1.0F / 16.0F, 1.0F / 16.0F, 1.0F / 16.0F);
			for (Map.Entry<BlockPos, BlockState> entry : GlobeClientSections.get(globeId, false).entrySet()) {
				pose.pushPose();
				pose.translate(entry.getKey().getX(), entry.getKey().getY(), entry.getKey().getZ());
				GlobeBlockModelRenderer.render(entry.getValue(), pose, buffers, packedLight, OverlayTexture.NO_OVERLAY);
				pose.popPose();
			}
			for (GlobeClientSections.RenderedEntity rendered : GlobeClientSections.getEntities(globeId, false)) {
				pose.pushPose();
				// Partial tick 0 always takes the older snapshot, and pitch is passed as 0.
				Vec3 position = rendered.position(0.0F);
				pose.translate(position.x, position.y, position.z);
				Minecraft.getInstance().getEntityRenderDispatcher().render(rendered.entity(), 0.0D, 0.0D, 0.0D, rendered.yaw(0.0F), 0.0F, pose, buffers, packedLight);
				pose.popPose();
			}
			pose.popPose();
		}

		// Drawn outside the pushed pose, so the globe's translate and scale do not apply to it.
		GlobeBaseModel.render(base, pose, buffers, packedLight, OverlayTexture.NO_OVERLAY);
	}
}
