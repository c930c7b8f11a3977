package me.modmuss50.dg.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.registry.ModBlocks;
import me.modmuss50.dg.neoforge.registry.ModItems;
import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;
import me.modmuss50.dg.neoforge.world.GlobeManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class TeleportTest extends HostTest {
    @Test
    void enteringPutsThePlayerOnTheExitOfTheGlobesRoom() {
        GlobeBlockEntity first = enterNewGlobe();
        assertEquals(0, first.getGlobeId());
        assertAt(GlobeTeleportService.GLOBE_DIMENSION, 8.5, 129, 8.5);
        assertTrue(globeLevel().getBlockState(new BlockPos(0, 128, 0)).is(Blocks.BARRIER));
        assertTrue(globeLevel().getBlockState(new BlockPos(16, 144, 16)).is(Blocks.BARRIER));
        GlobeBlockEntity exit = (GlobeBlockEntity) globeLevel().getBlockEntity(EXIT);
        assertEquals(0, exit.getGlobeId());
        assertEquals(Blocks.OAK_PLANKS, exit.getBaseBlock());
        assertEquals(GLOBE, exit.getReturnPos());
        assertEquals(Level.OVERWORLD, exit.getReturnDimension());

        click(new BlockPos(3, 128, 3), new ItemStack(Items.STONE));
        click(EXIT, ItemStack.EMPTY);
        click(GLOBE, ItemStack.EMPTY);
        assertEquals(0, first.getGlobeId());
        assertTrue(globeLevel().getBlockState(new BlockPos(3, 129, 3)).is(Blocks.STONE));

        click(EXIT, ItemStack.EMPTY);
        BlockPos second = GLOBE.offset(5, 0, 0);
        placeGlobe(second, ModItems.GLOBE.get().withBase(Blocks.STONE));
        click(second, ItemStack.EMPTY);
        assertAt(GlobeTeleportService.GLOBE_DIMENSION, 8.5, 129, 1608.5);
    }

    @Test
    void leavingReturnsAboveTheGlobeOrFallsBack() {
        enterNewGlobe();
        click(EXIT, ItemStack.EMPTY);
        assertAt(Level.OVERWORLD, 0.5, 65, 3.5);

        for (int y = 1; y <= 4; y++) {
            server.overworld().setBlockAndUpdate(GLOBE.above(y), Blocks.STONE.defaultBlockState());
        }
        click(GLOBE, ItemStack.EMPTY);
        click(EXIT, ItemStack.EMPTY);
        assertAt(Level.OVERWORLD, 0.5, 65, 0.5);

        click(GLOBE, ItemStack.EMPTY);
        GlobeBlockEntity exit = (GlobeBlockEntity) globeLevel().getBlockEntity(EXIT);
        exit.setReturnLocation(new BlockPos(40, 70, 40),
                ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("gone", "away")));
        click(EXIT, ItemStack.EMPTY);
        assertAt(Level.OVERWORLD, 40.5, 71, 40.5);
    }

    @Test
    void viewedRoomsStayLoadedFor200Ticks() {
        enterNewGlobe();
        Set<Long> room = Set.of(ChunkPos.asLong(0, 0), ChunkPos.asLong(0, 1), ChunkPos.asLong(1, 0), ChunkPos.asLong(1, 1));
        assertEquals(room, globeLevel().getForcedChunks());
        click(EXIT, ItemStack.EMPTY);
        tick(300);
        assertEquals(room, globeLevel().getForcedChunks());
        player.teleportTo(server.overworld(), 100, 64, 100, Set.of(), 0, 0);
        tick(200);
        assertEquals(room, globeLevel().getForcedChunks());
        tick(2);
        assertEquals(Set.of(), globeLevel().getForcedChunks());
    }

    @Test
    void idsAndGlobeDataSurviveSaveAndLoad() {
        GlobeBlockEntity globe = enterNewGlobe();
        server.saveEverything();
        assertEquals(1, GlobeManager.get(new MinecraftServer(save).overworld()).allocateId());

        GlobeBlockEntity exit = (GlobeBlockEntity) globeLevel().getBlockEntity(EXIT);
        for (CompoundTag tag : new CompoundTag[] {exit.saveWithoutMetadata(exit.getLevel().registryAccess()),
                ((ClientboundBlockEntityDataPacket) exit.getUpdatePacket()).getTag()}) {
            GlobeBlockEntity loaded = new GlobeBlockEntity(EXIT, ModBlocks.GLOBE.get().defaultBlockState());
            loaded.loadWithComponents(tag, exit.getLevel().registryAccess());
            assertEquals(globe.getGlobeId(), loaded.getGlobeId());
            assertEquals(Blocks.OAK_PLANKS, loaded.getBaseBlock());
            assertEquals(GLOBE, loaded.getReturnPos());
            assertEquals(Level.OVERWORLD, loaded.getReturnDimension());
        }
    }
}
