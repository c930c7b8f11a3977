// Stand-in for Minecraft's class.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.client.model.data.*;
import org.joml.*;

public class ModelBlockRenderer {
	/**
	 * Ignores the model's quads and draws a unit cube in one colour.
	 */
	public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model, float red,
			float green, float blue, int light, int overlay, ModelData modelData, RenderType renderType) {
		int color = 0xFF000000 | (int) (red * 255) << 16 | (int) (green * 255) << 8 | (int) (blue * 255);
		for (Direction face : Direction.values()) {
			renderFace(pose.pose(), consumer, face, 0, 0, 0, color, light, overlay);
		}
	}
	public static void renderFace(Matrix4f pose, VertexConsumer consumer, Direction face, float x, float y, float z,
			int color, int light, int overlay) {
		int[] step = {face.getStepX(), face.getStepY(), face.getStepZ()};
		int axis = step[0] != 0 ? 0 : step[1] != 0 ? 1 : 2;
		for (int corner = 0; corner < 4; corner++) {
			float[] p = new float[3];
			p[axis] = step[axis] > 0 ? 1 : 0;
			p[(axis + 1) % 3] = corner == 1 || corner == 2 ? 1 : 0;
			p[(axis + 2) % 3] = corner >= 2 ? 1 : 0;
			consumer.addVertex(pose, x + p[0], y + p[1], z + p[2])
					.setColor(color >> 16 & 255, color >> 8 & 255, color & 255, color >>> 24)
					.setUv(p[(axis + 1) % 3], p[(axis + 2) % 3])
					.setUv1(overlay & 0xFFFF, overlay >> 16)
					.setUv2(light & 0xFFFF, light >> 16)
					.setNormal(step[0], step[1], step[2]);
		}
	}
}
