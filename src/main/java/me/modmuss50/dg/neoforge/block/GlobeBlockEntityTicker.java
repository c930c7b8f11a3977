/*
 * Runs on the server side only and pushes the globe's section state to clients every tick. Block
 * data is included once every 20 game ticks.
 */
package me.modmuss50.dg.neoforge.block;

import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.world.GlobeSectionManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

final class GlobeBlockEntityTicker {
    private GlobeBlockEntityTicker() {}

    static void tick(Level level, BlockPos pos, BlockState state, GlobeBlockEntity globe) {
        if (!level.isClientSide) {
            // The game time divides evenly by 20 once every twentieth tick. For example, tick 40
            // sends blocks and tick 41 does not.
            boolean includeBlocks = level.getGameTime() % 20L == 0L;
            GlobeSectionManager.updateAndSync(globe, includeBlocks);
        }
    }
}
