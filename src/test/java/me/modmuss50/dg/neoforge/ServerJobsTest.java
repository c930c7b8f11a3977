/*
 * Server-side tests of registration, the crafting recipe, the creative tab, item-to-block data
 * round trips, entering and leaving rooms, protection in the globe dimension, forced-chunk
 * lifetime, persistence and the bundled game tests. Each one acts through HostTest's player
 * helpers and then reads world, entity or saved state.
 */
package me.modmuss50.dg.neoforge;

import static me.modmuss50.dg.neoforge.teleport.GlobeTeleportService.GLOBE_DIMENSION;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.client.*;
import me.modmuss50.dg.neoforge.registry.*;
import me.modmuss50.dg.neoforge.world.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.*;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class ServerJobsTest extends HostTest {
	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("globedimension", path);
	}

	/**
	 * Assumes the stack has custom data; copyTag returns a copy, so inspecting it cannot change
	 * the stack.
	 */
	private static CompoundTag data(ItemStack stack) {
		return stack.get(DataComponents.CUSTOM_DATA).copyTag();
	}

	private ItemStack craft(Item... grid) {
		// Null cells become empty slots in a 3x3 row-major grid: index 1 is top middle and index 4
		// is the centre.
		List<ItemStack> stacks = Arrays.stream(grid).map(item -> item == null ? ItemStack.EMPTY : new ItemStack(item)).toList();
		return server.getRecipeManager().craft(CraftingInput.of(3, 3, stacks), server.overworld());
	}

	@Test
	void loadingRegistersEverythingTheModNames() {
		assertTrue(ModList.get().isLoaded("globedimension"));
		for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
				BuiltInRegistries.CREATIVE_MODE_TAB, BuiltInRegistries.RECIPE_SERIALIZER, BuiltInRegistries.CHUNK_GENERATOR)) {
			// Every listed registry holds an entry named globedimension:globe.
			assertTrue(registry.containsKey(id("globe")));
		}
		// "section" is client-bound and "section_request" is server-bound.
		assertTrue(PayloadRegistrar.PAYLOADS.get(id("section")).toClient());
		assertFalse(PayloadRegistrar.PAYLOADS.get(id("section_request")).toClient());
		assertInstanceOf(GlobeBlockEntityRenderer.class, Minecraft.getInstance().getBlockEntityRenderDispatcher()
				.getRenderer(placeGlobe(GLOBE, ModItems.GLOBE.get().withBase(Blocks.STONE))));
		assertSame(GlobeItemRenderer.INSTANCE, IClientItemExtensions.of(ModItems.GLOBE.get()).getCustomRenderer());
	}

	@Test
	void glassAboveABaseBlockCraftsAGlobe() {
		// Glass at 1 above planks at 4 gives data with base_block only and no globe_id.
		ItemStack globe = craft(null, Items.GLASS, null, null, Items.OAK_PLANKS, null, null, null, null);
		assertTrue(globe.is(ModItems.GLOBE.get()));
		assertEquals("{base_block=minecraft:oak_planks}", data(globe).toString());
		// The barrier is outside the tag; the next grid puts glass beside the base; the last adds
		// a third item below.
		assertTrue(craft(Items.GLASS, null, null, Items.BARRIER, null, null, null, null, null).isEmpty(), "outside the tag");
		assertTrue(craft(Items.GLASS, Items.OAK_PLANKS, null, null, null, null, null, null, null).isEmpty(), "layout");
		assertTrue(craft(Items.GLASS, null, null, Items.OAK_PLANKS, null, null, Items.BIRCH_PLANKS, null, null).isEmpty(), "mixed");
	}

	@Test
	void creativeTabListsAGlobeForEachBaseBlock() {
		assertEquals("Globes", ModCreativeTabs.GLOBE.get().getDisplayName().getString());
		// The tab order is stone, oak, birch, copper; any non-globe entry would appear as "other".
		assertEquals(List.of("{base_block=minecraft:stone}", "{base_block=minecraft:oak_planks}", "{base_block=minecraft:birch_planks}",
				"{base_block=minecraft:copper_block}"), ModCreativeTabs.GLOBE.get().getDisplayItems().stream()
				.map(stack -> stack.is(ModItems.GLOBE.get()) ? data(stack).toString() : "other").toList());
	}

	@Test
	void placedAndBrokenGlobeKeepsItsBaseAndId() {
		// Id 3 and the birch base survive both placing and breaking; the drop's data is read from
		// the item entity at GLOBE.
		GlobeBlockEntity globe = placeGlobe(GLOBE, ModItems.GLOBE.get().withBase(Blocks.BIRCH_PLANKS, 3));
		assertEquals(List.of(Blocks.BIRCH_PLANKS, 3), List.of(globe.getBaseBlock(), globe.getGlobeId()));
		assertTrue(player.gameMode.destroyBlock(GLOBE));
		assertEquals(List.of("{base_block=minecraft:birch_planks, globe_id=3}"), server.overworld().getEntities(null, new AABB(GLOBE))
				.stream().map(entity -> data(((ItemEntity) entity).getItem()).toString()).toList());
	}

	@Test
	void enteringPutsThePlayerOnTheExitOfTheGlobesRoom() {
		GlobeBlockEntity first = enterNewGlobe();
		// Entering lands the player at (8.5, 129, 8.5), on top of the exit. The exit shares the
		// globe's id 0 and base, and stores the globe's position and dimension as its way back.
		assertAt(GLOBE_DIMENSION, 8.5, 129, 8.5);
		GlobeBlockEntity exit = (GlobeBlockEntity) globeLevel().getBlockEntity(EXIT);
		assertEquals(List.of(0, 0, Blocks.OAK_PLANKS, GLOBE, Level.OVERWORLD), List.of(first.getGlobeId(), exit.getGlobeId(),
				exit.getBaseBlock(), exit.getReturnPos(), exit.getReturnDimension()));

		// Stone clicked onto the floor at (3, 128, 3) sits at (3, 129, 3). After leaving and
		// re-entering, the id is still 0 and the stone is still there, so the same room is reused.
		click(new BlockPos(3, 128, 3), new ItemStack(Items.STONE));
		click(EXIT, ItemStack.EMPTY);
		click(GLOBE, ItemStack.EMPTY);
		assertEquals(0, first.getGlobeId());
		assertTrue(globeLevel().getBlockState(new BlockPos(3, 129, 3)).is(Blocks.STONE));

		click(EXIT, ItemStack.EMPTY);
		// A second, new globe gets its own room 1600 blocks further along z: 8.5 + 1600 = 1608.5.
		click(placeGlobe(GLOBE.east(), ModItems.GLOBE.get().withBase(Blocks.STONE)).getBlockPos(), ItemStack.EMPTY);
		assertAt(GLOBE_DIMENSION, 8.5, 129, 1608.5);
	}

	@Test
	void leavingReturnsAboveTheGlobeOrFallsBack() {
		enterNewGlobe();
		click(EXIT, ItemStack.EMPTY);
		// Leaving puts the player one block above the globe: GLOBE y 64 + 1 = 65, centred at x 0.5
		// and z 3.5.
		assertAt(Level.OVERWORLD, 0.5, 65, 3.5);

		// Stone in the four blocks above the globe blocks that spot, and the player lands at z 0.5
		// instead.
		for (int y = 1; y <= 4; y++) {
			server.overworld().setBlockAndUpdate(GLOBE.above(y), Blocks.STONE.defaultBlockState());
		}
		click(GLOBE, ItemStack.EMPTY);
		click(EXIT, ItemStack.EMPTY);
		assertAt(Level.OVERWORLD, 0.5, 65, 0.5);

		// An unknown return dimension sends the player to the overworld above the stored position:
		// (40.5, 71, 40.5).
		click(GLOBE, ItemStack.EMPTY);
		((GlobeBlockEntity) globeLevel().getBlockEntity(EXIT)).setReturnLocation(new BlockPos(40, 70, 40),
				ResourceKey.create(Registries.DIMENSION, id("gone")));
		click(EXIT, ItemStack.EMPTY);
		assertAt(Level.OVERWORLD, 40.5, 71, 40.5);
	}

	@Test
	void globeDimensionComesFromItsJsonAndStartsEmpty() {
		// The globe dimension uses GlobeChunkGenerator, loaded from the dimension's JSON.
		assertInstanceOf(GlobeChunkGenerator.class, globeLevel().getChunkSource().getGenerator());
		enterNewGlobe();
		long blocks = 0;
		for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-4, 124, -4), new BlockPos(20, 148, 20))) {
			blocks += globeLevel().getBlockState(pos).isAir() ? 0 : 1;
		}
		// A 17-cube shell around an empty 15-cube interior: 4913 − 3375 = 1538 non-air blocks. The
		// exit sits in the floor in place of one shell block.
		assertEquals(17 * 17 * 17 - 15 * 15 * 15, blocks);
	}

	@Test
	void onlyTheGlobeDimensionProtectsShellExitAndRoom() {
		// In the room, the shell barrier and the exit cannot be broken, and placing a barrier
		// fails. An explosion clears the stone but spares the exit. A player moved outside the
		// shell is put back on the exit after one tick.
		enterNewGlobe();
		BlockPos barrier = new BlockPos(0, 128, 0);
		BlockPos stone = EXIT.offset(0, 1, 1);
		assertFalse(player.gameMode.handleBlockBreakAction(barrier));
		assertFalse(player.gameMode.handleBlockBreakAction(EXIT));
		assertFalse(player.gameMode.destroyBlock(barrier));
		assertFalse(player.gameMode.destroyBlock(EXIT));
		assertEquals(InteractionResult.FAIL, click(new BlockPos(3, 128, 3), new ItemStack(Items.BARRIER)));
		globeLevel().setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
		globeLevel().explode(8.5, 129.5, 8.5, 1.2F);
		assertTrue(globeLevel().getBlockState(EXIT).is(ModBlocks.GLOBE.get()));
		assertTrue(globeLevel().getBlockState(stone).isAir());
		player.teleportTo(globeLevel(), 20, 130, 8, Set.of(), 0, 0);
		tick(1);
		assertAt(GLOBE_DIMENSION, 8.5, 129, 8.5);

		// In the overworld the same actions succeed, the explosion destroys the globe, and the
		// player is not moved.
		player.teleportTo(server.overworld(), 40, 64, 40, Set.of(), 0, 0);
		BlockPos outside = new BlockPos(5, 64, 5);
		assertEquals(InteractionResult.SUCCESS, click(outside.offset(0, -1, 0), new ItemStack(Items.BARRIER)));
		assertTrue(player.gameMode.handleBlockBreakAction(outside));
		assertTrue(player.gameMode.destroyBlock(outside));
		server.overworld().explode(0.5, 64.5, 3.5, 0.6F);
		assertTrue(server.overworld().getBlockState(GLOBE).isAir());
		tick(1);
		assertAt(Level.OVERWORLD, 40, 64, 40);
	}

	@Test
	void viewedRoomsStayLoadedFor200Ticks() {
		enterNewGlobe();
		// The room spans blocks 0 to 16 on x and z, so it touches chunks 0 and 1 on each axis.
		Set<Long> room = Set.of(ChunkPos.asLong(0, 0), ChunkPos.asLong(0, 1), ChunkPos.asLong(1, 0), ChunkPos.asLong(1, 1));
		assertEquals(room, globeLevel().getForcedChunks());
		// The chunks stay forced while the player stays near the globe. After the player moves
		// away they are still forced at 200 ticks and released by tick 202.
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
		enterNewGlobe();
		server.saveEverything();
		// Id 0 is persisted as used, so a server rebuilt from the save hands out 1 next.
		assertEquals(1, GlobeManager.get(new MinecraftServer(save).overworld()).allocateId());
		GlobeBlockEntity exit = (GlobeBlockEntity) globeLevel().getBlockEntity(EXIT);
		// Both the disk save and the update-packet tag must restore the id, base and return
		// location.
		for (CompoundTag tag : List.of(exit.saveWithoutMetadata(null), ((ClientboundBlockEntityDataPacket) exit.getUpdatePacket()).getTag())) {
			GlobeBlockEntity loaded = new GlobeBlockEntity(EXIT, ModBlocks.GLOBE.get().defaultBlockState());
			loaded.loadWithComponents(tag, null);
			assertEquals(List.of(0, Blocks.OAK_PLANKS, GLOBE, Level.OVERWORLD), List.of(loaded.getGlobeId(), loaded.getBaseBlock(),
					loaded.getReturnPos(), loaded.getReturnDimension()));
		}
	}

	@Test
	void gameTestsPass() {
		// Game test results are compared by test name and status as one string.
		assertEquals("{globeruntimegametests.globeblockentitykeepsitsmetadata=passed, globeruntimegametests"
				+ ".globechunkgeneratorcodecisregistered=passed, globeruntimegametests.globeidsallocatewithinsupportedbounds=passed, "
				+ "globeruntimegametests.newglobeisanemptyconstructionroom=passed, globeruntimegametests"
				+ ".reenteringpreservesconstructionandchestcontents=passed}",
				GameTestRunner.runTests(server.overworld(), ModLoader.getScannedClasses()).toString());
	}
}
