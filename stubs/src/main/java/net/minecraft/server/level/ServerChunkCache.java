// Stand-in for Minecraft's class.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.*;

public class ServerChunkCache {
	private final ChunkGenerator generator;
	public ServerChunkCache(ChunkGenerator generator) { this.generator = generator; }
	public ChunkGenerator getGenerator() { return generator; }
}
