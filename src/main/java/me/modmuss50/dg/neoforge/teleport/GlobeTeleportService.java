/*
 * Moves players between a globe block and its interior cell in the globe dimension. use picks the
 * direction from the level the globe is in. Outside that dimension, enterGlobe makes sure the
 * globe has an allocated id, keeps that id loaded, rebuilds the cell and sends the player there.
 * Inside it, leaveGlobe reads the return point stored on the exit globe, which prepareInterior
 * wrote, and moves the player to free space above that point.
 */
package me.modmuss50.dg.neoforge.teleport;

import java.util.Set;

import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.registry.ModBlocks;
import me.modmuss50.dg.neoforge.world.GlobeManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class GlobeTeleportService {
    /**
     * Key of the globe dimension; if the server has no level for it, enterGlobe returns without
     * moving the player.
     */
    public static final ResourceKey<Level> GLOBE_DIMENSION = ResourceKey.create(
            Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("globedimension", "globe")
    );

    private GlobeTeleportService() {
    }

    public static void use(GlobeBlockEntity globe, ServerPlayer player) {
        // Only server levels are handled; a client-side block entity, or one with no level,
        // returns here.
        if (!(globe.getLevel() instanceof ServerLevel source)) {
            return;
        }
        if (source.dimension().equals(GLOBE_DIMENSION)) {
            leaveGlobe(globe, player);
        } else {
            enterGlobe(globe, source, player);
        }
    }

    private static void enterGlobe(GlobeBlockEntity globe, ServerLevel source, ServerPlayer player) {
        ServerLevel destination = player.getServer().getLevel(GLOBE_DIMENSION);
        if (destination == null) {
            return;
        }
        GlobeManager globeManager = GlobeManager.get(source);
        int id = globe.getGlobeId();
        // An id the manager does not report as allocated is replaced by a fresh one and saved on
        // the block entity, so later uses reach the same cell.
        if (!globeManager.isAllocated(id)) {
            id = globeManager.allocateId();
            globe.setGlobeId(id);
        }
        BlockPos origin = globeOrigin(id);
        // The portal sits in the middle of the cell; for example, id 2 gives origin (0, 128, 3200)
        // and portal (8, 128, 3208).
        BlockPos portalPos = origin.offset(8, 0, 8);
        globeManager.keepDimensionLoaded(id);
        // The shell and exit globe are built before the teleport, so they are already there when
        // the player arrives above the portal.
        prepareInterior(destination, id, source.dimension(), globe.getBlockPos(), globe.getBaseBlock());
        player.teleportTo(destination, portalPos.getX() + 0.5D, portalPos.getY() + 1.0D,
                portalPos.getZ() + 0.5D, Set.of(), player.getYRot(), player.getXRot());
    }

    // Each globe gets its own cell along the Z axis of the globe dimension.
    public static BlockPos globeOrigin(int id) {
        if (id < 0 || id > GlobeManager.MAX_GLOBE_ID) {
            throw new IllegalArgumentException("Globe ID is outside the supported world border: " + id);
        }
        // Cells are 1600 blocks apart; the range check rejects negative ids and ids above
        // MAX_GLOBE_ID, and multiplyExact throws on int overflow.
        return new BlockPos(0, 128, Math.multiplyExact(id, 1600));
    }

    public static void prepareInterior(ServerLevel destination, int id, ResourceKey<Level> returnDimension,
                                       BlockPos returnPos, Block baseBlock) {
        BlockPos origin = globeOrigin(id);
        BlockPos portalPos = origin.offset(8, 0, 8);
        BlockPos experimentalExit = origin.offset(8, 8, 8);
        // An exit globe with this id eight blocks above the portal is removed; any other block
        // there is left as it is.
        if (destination.getBlockEntity(experimentalExit) instanceof GlobeBlockEntity oldExit
                && oldExit.getGlobeId() == id) {
            destination.setBlockAndUpdate(experimentalExit, Blocks.AIR.defaultBlockState());
        }

        // Enclose the interior in a barrier shell.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = 0; x <= 16; x++) {
            for (int y = 0; y <= 16; y++) {
                for (int z = 0; z <= 16; z++) {
                    // Only the six faces of the 17-block cube are filled, leaving a 15-block
                    // hollow, and blocks that are already barriers are not rewritten.
                    if (x == 0 || x == 16
                            || y == 0 || y == 16
                            || z == 0 || z == 16) {
                        cursor.set(origin.getX() + x, origin.getY() + y, origin.getZ() + z);
                        if (!destination.getBlockState(cursor).is(Blocks.BARRIER)) {
                            destination.setBlockAndUpdate(cursor, Blocks.BARRIER.defaultBlockState());
                        }
                    }
                }
            }
        }
        // The exit globe is placed again on every entry, then given the id, base block and return
        // point that leaveGlobe reads.
        destination.setBlockAndUpdate(portalPos, ModBlocks.GLOBE.get().defaultBlockState());
        if (destination.getBlockEntity(portalPos) instanceof GlobeBlockEntity exitGlobe) {
            exitGlobe.setGlobeId(id);
            exitGlobe.setBaseBlock(baseBlock);
            exitGlobe.setReturnLocation(returnPos, returnDimension);
        }
    }

    private static void leaveGlobe(GlobeBlockEntity globe, ServerPlayer player) {
        ServerLevel fallback = player.getServer().overworld();
        ResourceKey<Level> returnDimension = globe.getReturnDimension();
        // A missing return dimension, or one the server cannot find, falls back to the overworld.
        ServerLevel destination = returnDimension == null ? fallback : player.getServer().getLevel(returnDimension);
        if (destination == null) {
            destination = fallback;
        }
        BlockPos target = globe.getReturnPos();
        // With no stored position, or one outside the level's bounds, the world spawn is used
        // instead.
        if (target == null || !destination.isInWorldBounds(target)) {
            target = destination.getSharedSpawnPos();
        }
        target = findSafeExit(destination, target);
        player.teleportTo(destination, target.getX() + 0.5D, target.getY(), target.getZ() + 0.5D,
                Set.of(), player.getYRot(), player.getXRot());
    }

    /**
     * Returns the first of the four blocks above the requested position that has air in it and in
     * the block above it. For example, with solid at +1 and air at +2 and +3, +2 is returned. If
     * none of the four qualify, the result is one block above spawn, with no further check.
     */
    private static BlockPos findSafeExit(ServerLevel level, BlockPos requested) {
        for (int offset = 1; offset <= 4; offset++) {
            BlockPos candidate = requested.above(offset);
            if (level.isInWorldBounds(candidate)
                    && level.getBlockState(candidate).isAir()
                    && level.getBlockState(candidate.above()).isAir()) {
                return candidate;
            }
        }
        return level.getSharedSpawnPos().above();
    }
}
