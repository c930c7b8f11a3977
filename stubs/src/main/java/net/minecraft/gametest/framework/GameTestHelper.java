// Stand-in for Minecraft's class.
package net.minecraft.gametest.framework;

import net.minecraft.core.*;
import net.minecraft.server.level.*;

public class GameTestHelper {
	private final ServerLevel level;
	private final BlockPos origin;
	boolean succeeded;
	GameTestHelper(ServerLevel level, BlockPos origin) {
		this.level = level;
		this.origin = origin;
	}
	public ServerLevel getLevel() { return level; }
	public BlockPos absolutePos(BlockPos relative) {
		return origin.offset(relative.getX(), relative.getY(), relative.getZ());
	}
	/**
	 * Minecraft throws GameTestAssertException instead.
	 */
	public void fail(String message) { throw new IllegalStateException(message); }
	public void succeed() { succeeded = true; }
}
