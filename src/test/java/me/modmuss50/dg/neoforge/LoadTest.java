package me.modmuss50.dg.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.client.GlobeBlockEntityRenderer;
import me.modmuss50.dg.neoforge.client.GlobeItemRenderer;
import me.modmuss50.dg.neoforge.registry.ModBlocks;
import me.modmuss50.dg.neoforge.registry.ModItems;
import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;
import me.modmuss50.dg.neoforge.world.GlobeChunkGenerator;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LoadTest extends HostTest {
    @Test
    void modRegistersEverythingItNames() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("globedimension", "globe");
        assertTrue(ModList.get().isLoaded("globedimension"));
        for (Registry<?> registry : new Registry<?>[] {BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB,
                BuiltInRegistries.RECIPE_SERIALIZER, BuiltInRegistries.CHUNK_GENERATOR}) {
            assertTrue(registry.containsKey(id), registry.key().location().toString());
        }
        assertTrue(PayloadRegistrar.PAYLOADS.get(ResourceLocation.fromNamespaceAndPath("globedimension", "section")).toClient());
        assertFalse(PayloadRegistrar.PAYLOADS.get(ResourceLocation.fromNamespaceAndPath("globedimension", "section_request")).toClient());
        server.overworld().setBlockAndUpdate(GLOBE, ModBlocks.GLOBE.get().defaultBlockState());
        GlobeBlockEntity globe = (GlobeBlockEntity) server.overworld().getBlockEntity(GLOBE);
        assertInstanceOf(GlobeBlockEntityRenderer.class, Minecraft.getInstance().getBlockEntityRenderDispatcher().getRenderer(globe));
        assertSame(GlobeItemRenderer.INSTANCE, IClientItemExtensions.of(ModItems.GLOBE.get()).getCustomRenderer());
    }

    @Test
    void globeDimensionComesFromItsJsonAndStartsEmpty() {
        assertInstanceOf(GlobeChunkGenerator.class, globeLevel().getChunkSource().getGenerator());
        int id = enterNewGlobe().getGlobeId();
        BlockPos origin = GlobeTeleportService.globeOrigin(id);
        long blocks = 0;
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-4, -4, -4), origin.offset(20, 20, 20))) {
            blocks += globeLevel().getBlockState(pos).isAir() ? 0 : 1;
        }
        assertEquals(17 * 17 * 17 - 15 * 15 * 15, blocks);
    }

    @Test
    void gameTestsPass() {
        Map<String, String> results = GameTestRunner.runTests(server.overworld(), ModLoader.getScannedClasses());
        assertEquals(Map.of(
                "globeruntimegametests.globechunkgeneratorcodecisregistered", "passed",
                "globeruntimegametests.globeblockentitykeepsitsmetadata", "passed",
                "globeruntimegametests.globeidsallocatewithinsupportedbounds", "passed",
                "globeruntimegametests.newglobeisanemptyconstructionroom", "passed",
                "globeruntimegametests.reenteringpreservesconstructionandchestcontents", "passed"), results);
    }
}
