// Stand-in for Minecraft's class.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;

public class EntityRenderDispatcher {
	/**
	 * Draws a white box sized to the entity type instead of its model.
	 */
	public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose,
			MultiBufferSource buffers, int light) {
		float width = entity.getType().getWidth();
		pose.pushPose();
		pose.translate(x - width / 2.0F, y, z - width / 2.0F);
		pose.scale(width, entity.getType().getHeight(), width);
		for (Direction face : Direction.values()) {
			ModelBlockRenderer.renderFace(pose.last().pose(), buffers.getBuffer(RenderType.solid()), face, 0, 0, 0, -1, light,
					OverlayTexture.NO_OVERLAY);
		}
		pose.popPose();
	}
}
