// Stand-in for Minecraft's class: keeps the vertices' positions.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class BufferBuilder implements VertexConsumer {
	public final List<Vector3f> vertices = new ArrayList<>();
	public VertexConsumer addVertex(float x, float y, float z) {
		vertices.add(new Vector3f(x, y, z));
		return this;
	}
	/**
	 * Unlike Minecraft's builder, these setters drop their arguments; only positions are kept.
	 */
	public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }
	public VertexConsumer setUv(float u, float v) { return this; }
	public VertexConsumer setUv1(int u, int v) { return this; }
	public VertexConsumer setUv2(int u, int v) { return this; }
	public VertexConsumer setNormal(float x, float y, float z) { return this; }
}
