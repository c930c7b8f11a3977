// Stand-in for Minecraft's class.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;

public interface BlockEntityRenderer<T extends BlockEntity> {
	void render(T blockEntity, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight, int packedOverlay);
	default boolean shouldRenderOffScreen(T blockEntity) { return false; }
	/**
	 * Always true here; Minecraft checks distance from the camera.
	 */
	default boolean shouldRender(T blockEntity, Vec3 cameraPosition) { return true; }
	default AABB getRenderBoundingBox(T blockEntity) { return new AABB(blockEntity.getBlockPos()); }
}
