/*
 * Event handlers that act only inside the globe dimension; each returns early elsewhere through
 * isGlobeDimension. They stop players mining or breaking barrier and globe blocks and refuse
 * right-click use of a barrier item. On every server player tick, the player's Z position is
 * mapped to a globe index. When the player's bounding box leaves that globe's interior, they are
 * teleported back to its floor centre.
 */
package me.modmuss50.dg.neoforge.block;

import java.util.Set;

import me.modmuss50.dg.neoforge.registry.ModBlocks;
import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;
import me.modmuss50.dg.neoforge.world.GlobeManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class GlobeProtectionEvents {
    private GlobeProtectionEvents() {}

    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Level level = event.getLevel();
        if (!isGlobeDimension(level)) {
            return;
        }

        BlockState state = level.getBlockState(event.getPos());
        // Cancelling the left click stops mining from starting on these blocks, so they never
        // reach the break event below.
        if (state.is(Blocks.BARRIER) || state.is(ModBlocks.GLOBE.get())) {
            event.setCanceled(true);
        }
    }

    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (isGlobeDimension(event.getLevel()) && event.getItemStack().is(Items.BARRIER)) {
            event.setCanceled(true);
            // Besides cancelling, the result is set to FAIL so the interaction reports failure
            // instead of using the default result.
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Only server levels are checked, so break events fired on a client level pass through
        // untouched.
        if (!(event.getLevel() instanceof ServerLevel level) || !isGlobeDimension(level)) {
            return;
        }

        if (event.getState().is(Blocks.BARRIER) || event.getState().is(ModBlocks.GLOBE.get())) {
            event.setCanceled(true);
        }
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !isGlobeDimension(player.level())) {
            return;
        }

        // Subtracts the 8-block offset, divides by 1600 and rounds to get the globe index. For
        // example, Z=3208 gives 2. Z=-1000 gives -1, which the next line clamps to 0.
        int globeId = (int) Math.round((player.getZ() - 8.0D) / 1600.0D);
        globeId = Math.max(0, Math.min(GlobeManager.MAX_GLOBE_ID, globeId));
        BlockPos origin = GlobeTeleportService.globeOrigin(globeId);
        AABB box = player.getBoundingBox();
        // The allowed space runs from origin+1 to origin+16 on every axis. Any part of the box
        // beyond either bound counts as outside.
        boolean outside = box.minX < origin.getX() + 1.0D || box.maxX > origin.getX() + 16.0D
                || box.minY < origin.getY() + 1.0D || box.maxY > origin.getY() + 16.0D
                || box.minZ < origin.getZ() + 1.0D || box.maxZ > origin.getZ() + 16.0D;
        if (outside) {
            // The return point is origin plus 8 on X and Z, centred in that block and one block
            // above the origin's Y. The player's current yaw and pitch are kept.
            BlockPos exit = origin.offset(8, 0, 8);
            player.teleportTo(player.serverLevel(), exit.getX() + 0.5D, exit.getY() + 1.0D,
                    exit.getZ() + 0.5D, Set.of(), player.getYRot(), player.getXRot());
        }
    }

    private static boolean isGlobeDimension(Level level) {
        return level.dimension().equals(GlobeTeleportService.GLOBE_DIMENSION);
    }
}
