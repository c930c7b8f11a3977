package me.modmuss50.dg.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import me.modmuss50.dg.neoforge.registry.ModBlocks;
import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ProtectionTest extends HostTest {
    @Test
    void onlyTheGlobeDimensionProtectsShellExitAndRoom() {
        enterNewGlobe();
        BlockPos barrier = new BlockPos(0, 128, 0);
        BlockPos stone = EXIT.offset(0, 1, 1);
        assertFalse(player.gameMode.handleBlockBreakAction(barrier));
        assertFalse(player.gameMode.handleBlockBreakAction(EXIT));
        assertFalse(player.gameMode.destroyBlock(barrier));
        assertFalse(player.gameMode.destroyBlock(EXIT));
        player.getInventory().items.set(0, new ItemStack(Items.BARRIER));
        assertEquals(InteractionResult.FAIL, player.gameMode.useItemOn(new BlockPos(3, 128, 3), Direction.UP));
        globeLevel().setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        globeLevel().explode(8.5, 129.5, 8.5, 1.2F);
        assertTrue(globeLevel().getBlockState(EXIT).is(ModBlocks.GLOBE.get()));
        assertTrue(globeLevel().getBlockState(stone).isAir());
        player.teleportTo(globeLevel(), 20, 130, 8, Set.of(), 0, 0);
        tick(1);
        assertAt(GlobeTeleportService.GLOBE_DIMENSION, 8.5, 129, 8.5);

        player.teleportTo(server.overworld(), 0.5, 64, 0.5, Set.of(), 0, 0);
        BlockPos outside = new BlockPos(5, 64, 5);
        assertEquals(InteractionResult.SUCCESS, player.gameMode.useItemOn(outside.offset(0, -1, 0), Direction.UP));
        assertTrue(player.gameMode.handleBlockBreakAction(outside));
        assertTrue(player.gameMode.destroyBlock(outside));
        assertTrue(player.gameMode.handleBlockBreakAction(GLOBE));
        server.overworld().explode(0.5, 64.5, 3.5, 0.6F);
        assertTrue(server.overworld().getBlockState(GLOBE).isAir());
        player.teleportTo(server.overworld(), 40, 64, 40, Set.of(), 0, 0);
        tick(1);
        assertAt(Level.OVERWORLD, 40, 64, 40);
    }
}
