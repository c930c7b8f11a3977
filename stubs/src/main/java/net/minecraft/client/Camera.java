// Stand-in for Minecraft's class.
package net.minecraft.client;

import net.minecraft.world.phys.*;

public class Camera {
	/**
	 * Follows the player directly, not Minecraft's per-frame setup.
	 */
	public Vec3 getPosition() {
		return new Vec3(Minecraft.getInstance().player.getX(), Minecraft.getInstance().player.getY() + 1.62D,
				Minecraft.getInstance().player.getZ());
	}
	public float getYRot() { return Minecraft.getInstance().player.getYRot(); }
	public float getXRot() { return Minecraft.getInstance().player.getXRot(); }
}
