// Stand-in for Minecraft's class.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.storage.*;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final ServerChunkCache chunkSource;
	private final DimensionDataStorage dataStorage;
	private final Set<Long> forcedChunks = new HashSet<>();
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ChunkGenerator generator, CompoundTag savedData) {
		super(dimension);
		this.server = server;
		this.chunkSource = new ServerChunkCache(generator);
		this.dataStorage = new DimensionDataStorage(savedData, registryAccess());
	}
	public MinecraftServer getServer() { return server; }
	public ServerChunkCache getChunkSource() { return chunkSource; }
	public DimensionDataStorage getDataStorage() { return dataStorage; }
	public List<ServerPlayer> players() {
		return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
	}
	/**
	 * Only records the chunk; Minecraft also loads it and keeps it ticking.
	 */
	public boolean setChunkForced(int x, int z, boolean forced) {
		return forced ? forcedChunks.add(ChunkPos.asLong(x, z)) : forcedChunks.remove(ChunkPos.asLong(x, z));
	}
	public Set<Long> getForcedChunks() { return forcedChunks; }
	/**
	 * Only game time and block entities advance; Minecraft also ticks entities, weather and
	 * scheduled ticks.
	 */
	public void tick() {
		gameTime++;
		for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
			BlockState state = blockEntity.getBlockState();
			BlockPos pos = blockEntity.getBlockPos();
			if (getBlockEntity(pos) == blockEntity && state.getBlock() instanceof EntityBlock block) {
				BlockEntityTicker<BlockEntity> ticker = block.getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
				if (ticker != null) { ticker.tick(this, pos, state, blockEntity); }
			}
		}
	}
}
