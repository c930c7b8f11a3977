// Stand-in for Minecraft's Camera.
package net.minecraft.client;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public class Camera {
	public Vec3 getPosition() {
		Player player = Minecraft.getInstance().player;
		return player == null ? new Vec3(0, 0, 0) : new Vec3(player.getX(), player.getY() + 1.62D, player.getZ());
	}
	public float getYRot() {
		Player player = Minecraft.getInstance().player;
		return player == null ? 0.0F : player.getYRot();
	}
	public float getXRot() {
		Player player = Minecraft.getInstance().player;
		return player == null ? 0.0F : player.getXRot();
	}
}
