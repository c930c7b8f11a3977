// Stand-in for Minecraft's class.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class Vec3 {
	public final double x, y, z;
	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public static Vec3 atLowerCornerOf(BlockPos pos) { return new Vec3(pos.getX(), pos.getY(), pos.getZ()); }
}
