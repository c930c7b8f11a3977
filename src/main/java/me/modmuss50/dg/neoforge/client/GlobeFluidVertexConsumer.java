/*
 * Wraps another vertex consumer and rewrites only positions. Colour, texture, overlay, light and
 * normal calls pass through unchanged, and normals are not transformed. Each position has the
 * block's offset within its 16-block section removed and is then multiplied by the pose matrix
 * before it goes to the delegate.
 */
package me.modmuss50.dg.neoforge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.core.BlockPos;

import org.joml.Vector3f;

// The liquid renderer writes chunk-section-relative positions (pos & 15); this moves them to the block's place under the pose.
final class GlobeFluidVertexConsumer implements VertexConsumer {
	private final VertexConsumer delegate;
	private final PoseStack.Pose pose;
	private final BlockPos pos;

	GlobeFluidVertexConsumer(VertexConsumer delegate, PoseStack.Pose pose, BlockPos pos) {
		this.delegate = delegate;
		this.pose = pose;
		this.pos = pos;
	}

	@Override
	public VertexConsumer addVertex(float x, float y, float z) {
		// Example: a block at x = 19 gives 19 & 15 = 3, so a vertex written at x = 3.5 becomes 0.5
		// before the pose is applied. The mask also handles negative coordinates, since -1 & 15 =
		// 15.
		Vector3f position = pose.pose().transformPosition(x - (pos.getX() & 15), y - (pos.getY() & 15),
				z - (pos.getZ() & 15), new Vector3f());
		delegate.addVertex(position.x, position.y, position.z);
		// Returning this rather than the delegate keeps chained calls going through the wrapper;
		// every setter below does the same.
		return this;
	}

	@Override
	public VertexConsumer setColor(int red, int green, int blue, int alpha) {
		delegate.setColor(red, green, blue, alpha);
		return this;
	}

	@Override
	public VertexConsumer setUv(float u, float v) {
		delegate.setUv(u, v);
		return this;
	}

	@Override
	public VertexConsumer setUv1(int u, int v) {
		delegate.setUv1(u, v);
		return this;
	}

	@Override
	public VertexConsumer setUv2(int u, int v) {
		delegate.setUv2(u, v);
		return this;
	}

	@Override
	public VertexConsumer setNormal(float x, float y, float z) {
		delegate.setNormal(x, y, z);
		return this;
	}
}
