// Stand-in for Minecraft's class.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	public ServerPlayer(ServerLevel level) { super(level); }
	public ServerLevel serverLevel() { return (ServerLevel) level; }
	/**
	 * Ignores relative; Minecraft offsets listed axes from the current position instead.
	 */
	public boolean teleportTo(ServerLevel destination, double x, double y, double z, Set<RelativeMovement> relative,
			float yaw, float pitch) {
		if (destination != level) {
			level.removeEntity(this);
			destination.addFreshEntity(this);
			level = destination;
		}
		setPos(x, y, z);
		setYRot(yaw);
		setXRot(pitch);
		return true;
	}
}
