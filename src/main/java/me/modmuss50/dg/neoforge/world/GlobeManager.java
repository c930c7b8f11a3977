/*
 * Keeps the globe ID counter as saved data on the overworld, and forces the globe dimension's
 * chunks under a globe to stay loaded while it is in use. keepDimensionLoaded forces those chunks
 * and stamps the overworld game time for the ID; onServerTick, run after a server tick, unforces
 * and forgets IDs whose stamp is older than KEEP_ALIVE_TICKS. Only nextId is written to disk, so
 * the stamp map starts empty after a reload.
 */
package me.modmuss50.dg.neoforge.world;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class GlobeManager extends SavedData {
    private static final String STORAGE_NAME = "globedimension_globes";
    private static final String NEXT_ID = "next_id";

    /**
     * IDs run from 0 up to this value inclusive, giving 18750 globes.
     */
    public static final int MAX_GLOBE_ID = 18749;
    private static final long KEEP_ALIVE_TICKS = 200;

    private final MinecraftServer server;
    private int nextId;
    /**
     * Maps a globe ID to the overworld game time of its latest keepDimensionLoaded call; an entry
     * is removed when its chunks are released.
     */
    private final Map<Integer, Long> activeGlobeTicks = new HashMap<>();

    public static GlobeManager get(ServerLevel level) {
        ServerLevel overworld = level.getServer().overworld();
        MinecraftServer server = overworld.getServer();
        SavedData.Factory<GlobeManager> factory = new SavedData.Factory<>(
                () -> new GlobeManager(server),
                (tag, registries) -> load(server, tag, registries)
        );
        // Always resolves through the overworld's data storage, so every dimension shares one
        // instance; the factory builds a fresh manager when nothing is saved and calls load
        // otherwise.
        return overworld.getDataStorage().computeIfAbsent(factory, STORAGE_NAME);
    }

    private GlobeManager(MinecraftServer server) {
        this.server = server;
    }

    public int allocateId() {
        // After the last ID is handed out, nextId is MAX_GLOBE_ID + 1, and from then on every call
        // throws.
        if (nextId > MAX_GLOBE_ID) {
            throw new IllegalStateException("Globe ID space exhausted");
        }

        int allocated = nextId++;
        // Marking the data dirty gets the bumped counter written on the next save, so IDs are not
        // handed out again after a restart.
        setDirty();
        return allocated;
    }

    public boolean isAllocated(int id) {
        return id >= 0 && id < nextId && id <= MAX_GLOBE_ID;
    }

    public void keepDimensionLoaded(int id) {
        if (id < 0 || id > MAX_GLOBE_ID) {
            return;
        }

        ServerLevel globeLevel = this.getGlobeLevel();
        if (globeLevel == null) {
            return;
        }

        BlockPos origin = GlobeTeleportService.globeOrigin(id);
        // The chunk range covers the 17-block frame: an origin at x = 0 gives chunks 0 to (0 + 16)
        // >> 4 = 1, which is two chunks per axis and four forced chunks in all.
        int minChunkX = origin.getX() >> 4;
        int maxChunkX = (origin.getX() + GlobeRegion.FRAME_SIZE - 1) >> 4;
        int minChunkZ = origin.getZ() >> 4;
        int maxChunkZ = (origin.getZ() + GlobeRegion.FRAME_SIZE - 1) >> 4;

        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                globeLevel.setChunkForced(chunkX, chunkZ, true);
            }
        }

        // Repeated calls only refresh the timestamp, which pushes back the release in
        // onServerTick.
        this.activeGlobeTicks.put(id, this.getOverworld().getGameTime());
    }

    public static void onServerTick(ServerTickEvent.Post event) {
        GlobeManager manager = GlobeManager.get(event.getServer().overworld());
        long now = event.getServer().overworld().getGameTime();
        ServerLevel globeLevel = event.getServer().getLevel(GlobeTeleportService.GLOBE_DIMENSION);
        if (globeLevel == null) {
            return;
        }

        // Release forced chunks of globes that have not been viewed recently
        Iterator<Map.Entry<Integer, Long>> iterator = manager.activeGlobeTicks.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            // The comparison is strictly greater, so a globe last kept alive at tick 1000 is
            // released on the first tick at 1201 or later.
            if (now - entry.getValue() > KEEP_ALIVE_TICKS) {
                BlockPos origin = GlobeTeleportService.globeOrigin(entry.getKey());
                int minChunkX = origin.getX() >> 4;
                int maxChunkX = (origin.getX() + GlobeRegion.FRAME_SIZE - 1) >> 4;
                int minChunkZ = origin.getZ() >> 4;
                int maxChunkZ = (origin.getZ() + GlobeRegion.FRAME_SIZE - 1) >> 4;

                for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
                    for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                        globeLevel.setChunkForced(chunkX, chunkZ, false);
                    }
                }

                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping over the map.
                iterator.remove();
            }
        }
    }

    private ServerLevel getOverworld() {
        return this.server.overworld();
    }

    private ServerLevel getGlobeLevel() {
        return this.server.getLevel(GlobeTeleportService.GLOBE_DIMENSION);
    }

    private static GlobeManager load(MinecraftServer server, CompoundTag tag, HolderLookup.Provider registries) {
        GlobeManager manager = new GlobeManager(server);
        // getInt yields 0 for a missing key, so a fresh tag starts at ID 0, and negative stored
        // values are clamped to 0.
        manager.nextId = Math.max(0, tag.getInt(NEXT_ID));
        return manager;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt(NEXT_ID, this.nextId);
        return tag;
    }
}
