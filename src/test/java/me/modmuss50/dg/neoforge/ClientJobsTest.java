/*
 * Client-side tests of globe sections. They cover what the server sends to nearby players and to
 * players carrying a globe item, how the client cache stores block and entity snapshots, and how
 * block-entity, fluid and item rendering draw them. Each test starts from HostTest's fresh server
 * and player. section(...) writes to or clears the client cache directly, and tick(...) advances
 * the server; the assertions show blocks arriving on a 20-tick cadence. Two tests check console
 * output: diagnostics once a second inside the globe dimension, and a held-item check switched on
 * by system properties.
 */
package me.modmuss50.dg.neoforge;

import static me.modmuss50.dg.neoforge.client.GlobeClientSections.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.network.*;
import me.modmuss50.dg.neoforge.registry.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientJobsTest extends HostTest {
	private static final BlockState STONE = Blocks.STONE.defaultBlockState();
	/**
	 * Expected cache content for stone placed at world (3, 129, 3). Section y is relative to 128,
	 * so 129 − 128 = 1.
	 */
	private static final Map<BlockPos, BlockState> ROOM_STONE = Map.of(new BlockPos(3, 1, 3), STONE);

	/**
	 * After leaving, the player stands just above the globe, close enough to receive the outer
	 * view of its room.
	 */
	@Test
	void nearbyPlayersGetTheViewedArea() {
		int id = enterNewGlobe().getGlobeId();
		click(EXIT, ItemStack.EMPTY);
		globeLevel().setBlockAndUpdate(new BlockPos(3, 129, 3), STONE);
		LivingEntity pig = EntityType.PIG.create(globeLevel());
		pig.setPos(5.5, 129, 5.5);
		globeLevel().addFreshEntity(pig);
		// A null block clears the outer view, so whatever appears afterwards comes from the
		// server.
		section(id, false, null, 0, 0, 0);
		// After one tick the pig is already listed but the blocks are not; the blocks only land
		// once 20 ticks have passed in total.
		tick(1);
		assertEquals(Map.of(), get(id, false));
		assertEquals(List.of(pig.getUUID()), getEntities(id, false).stream().map(e -> e.entity().getUUID()).toList());
		tick(19);
		assertEquals(ROOM_STONE, get(id, false));

		// At x = 30 the player is out of range: after a cleared cache and 20 ticks, both blocks
		// and entities stay empty.
		player.teleportTo(server.overworld(), 30, 64, 3, Set.of(), 0, 0);
		section(id, false, null, 0, 0, 0);
		tick(20);
		assertEquals(List.of(Map.of(), List.of()), List.of(get(id, false), getEntities(id, false)));

		// Inner-view coordinates are world position minus the globe's, plus 8. The globe at (0,
		// 64, 3) maps to (8, 8, 8), and the stone east of it at (1, 64, 3) maps to (9, 8, 8).
		server.overworld().setBlockAndUpdate(GLOBE.east(), STONE);
		click(GLOBE, ItemStack.EMPTY);
		tick(20);
		assertEquals(Map.of(new BlockPos(8, 8, 8), ModBlocks.GLOBE.get().defaultBlockState(), new BlockPos(9, 8, 8), STONE),
				get(id, true));
	}

	/**
	 * Only the holder of a globe item receives its section, and a repeat request within 20 ticks
	 * of the last send is ignored.
	 */
	@Test
	void heldGlobesAreSentOnlyToTheirCarrierEvery20Ticks() {
		ItemStack item = ModItems.GLOBE.get().withBase(Blocks.OAK_PLANKS, 0);
		player.getInventory().offhand.set(0, item);
		tick(1);
		PacketDistributor.sendToServer(new GlobeSectionRequestPayload(0));
		CompoundTag joined = player.saveWithoutId(new CompoundTag());
		// start() replaces both server and player; loading the saved tag carries the offhand globe
		// over to the new player.
		start();
		player.load(joined);
		int id = enterNewGlobe().getGlobeId();
		globeLevel().setBlockAndUpdate(new BlockPos(3, 129, 3), STONE);
		section(id, false, null, 0, 0, 0);
		player.getInventory().offhand.set(0, item);
		// The assertion that follows shows that rendering the carried item alone brings its
		// section into the cache.
		renderItem(item);
		assertEquals(ROOM_STONE, get(id, false));

		// The cache is cleared and asked for again inside the same 20 ticks, and nothing arrives.
		section(id, false, null, 0, 0, 0);
		PacketDistributor.sendToServer(new GlobeSectionRequestPayload(id));
		assertEquals(Map.of(), get(id, false), "within 20 ticks");
		// Once 20 ticks have passed the request is still unanswered, because the offhand no longer
		// holds the globe.
		player.getInventory().offhand.set(0, ItemStack.EMPTY);
		tick(20);
		PacketDistributor.sendToServer(new GlobeSectionRequestPayload(id));
		assertEquals(Map.of(), get(id, false), "not carried");
	}

	/**
	 * Builds an entity entry in the shape the client cache reads: a type id, a uuid string and x.
	 */
	private static CompoundTag entity(String type, UUID uuid, double x) {
		CompoundTag entry = new CompoundTag();
		entry.putString("type", type);
		entry.putString("uuid", uuid.toString());
		entry.putDouble("x", x);
		return entry;
	}

	@Test
	void clientSectionsKeepInteriorBlocksAndReuseEntities() {
		// 3375 is 15 × 15 × 15, the room's interior. The payload below has 3376 entries (0 to 3375
		// inclusive) and is rejected whole, leaving the seeded stone.
		section(700, false, Blocks.STONE, 3, 1, 3);
		CompoundTag blocks = new CompoundTag();
		for (int i = 0; i <= 3375; i++) {
			blocks.put("block_" + i, blockEntry(Blocks.STONE, 5, 1, 5));
		}
		UUID pig = UUID.randomUUID();
		CompoundTag entities = new CompoundTag();
		entities.put("a", entity("minecraft:pig", pig, 1));
		// The player and unknown-type entries are dropped; a later assertion leaves exactly one
		// rendered entity, the pig.
		entities.put("b", entity("minecraft:player", UUID.randomUUID(), 1));
		entities.put("c", entity("unknown:thing", UUID.randomUUID(), 1));
		accept(new GlobeSectionPayload(700, false, true, true, blocks, entities));
		assertEquals(ROOM_STONE, get(700, false), "more than 3375 entries");
		// With hasBlocks false and null blocks, the block view is left alone and only the entities
		// are replaced.
		accept(new GlobeSectionPayload(700, false, false, true, null, entities));
		RenderedEntity shown = getEntities(700, false).get(0);
		// The same uuid at a new x reuses the existing RenderedEntity object and moves it, so its
		// position at partial tick 1.0 is 2.
		entities.put("a", entity("minecraft:pig", pig, 2));
		accept(new GlobeSectionPayload(700, false, false, true, null, entities));
		assertEquals(List.of(shown), getEntities(700, false));
		assertEquals(2, shown.position(1.0F).x);
	}

	@Test
	void globesDrawTheirRoomAndExitsTheOutside() {
		GlobeBlockEntity globe = enterNewGlobe();
		section(0, false, null, 0, 0, 0);
		// Counted against an empty room, one stone cube adds 24 vertices, six faces of four.
		int empty = render(globe).vertices.size();
		section(0, false, Blocks.STONE, 3, 1, 3);
		assertEquals(empty + 24, render(globe).vertices.size());
		// The exit inside the room draws the inner view; the expected vertex (24.5, 16, 8.5) is
		// what the message ties to a 16x scale.
		section(0, true, Blocks.STONE, 9, 8, 8);
		assertTrue(render(globeLevel().getBlockEntity(EXIT)).vertices.contains(new Vector3f(24.5F, 16, 8.5F)), "16x scale");

		section(0, false, Blocks.WATER, 3, 1, 3);
		// Only translucent geometry goes to this buffer, which captures the water drawn through
		// GlobeFluidVertexConsumer.
		BufferBuilder liquid = new BufferBuilder();
		Minecraft.getInstance().getBlockEntityRenderDispatcher().render(globe, 0.0F, new PoseStack(),
				type -> type == RenderType.translucent() ? liquid : new BufferBuilder());
		assertEquals(24, liquid.vertices.size());
		for (Vector3f vertex : liquid.vertices) {
			// Multiplied by 16, the bounds are x 2.5 to 3.5 and y 1 to 2, so cell (3, 1, 3) is
			// drawn at 1/16 scale.
			assertTrue(vertex.x >= 0.15625F && vertex.x <= 0.21875F && vertex.y >= 0.0625F && vertex.y <= 0.125F);
		}
	}

	@Test
	void itemsDrawTheirBaseAndTheirSection() {
		// A globe with no id draws only its base cube, 24 vertices; once its section holds one
		// stone, the count reaches 48.
		assertEquals(24, renderItem(ModItems.GLOBE.get().withBase(Blocks.STONE)));
		section(800, false, Blocks.STONE, 3, 1, 3);
		assertEquals(48, renderItem(ModItems.GLOBE.get().withBase(Blocks.STONE, 800)));
		section(801, false, Blocks.GRASS_BLOCK, 3, 1, 3);
		String warnings = log(() -> {
			assertEquals(48, renderItem(ModItems.GLOBE.get().withBase(Blocks.STONE, 801)));
			assertEquals(48, renderItem(ModItems.GLOBE.get().withBase(Blocks.STONE, 801)));
		});
		// Splitting on the phrase gives two parts, so the grass colour-handler warning appears
		// exactly once across the two renders.
		assertEquals(2, warnings.split("minecraft:grass_block uses a color handler").length, warnings);
	}

	/**
	 * No diagnostics line appears after 19 ticks; one appears at tick 20 inside the globe
	 * dimension, and none appears once the player has left.
	 */
	@Test
	void diagnosticsReportOnceASecondInTheGlobeDimension() {
		enterNewGlobe();
		tick(19);
		assertEquals("", log(Minecraft.getInstance()::tick));
		tick(1);
		assertTrue(log(Minecraft.getInstance()::tick).contains("[Globe diagnostics] id="));
		click(EXIT, ItemStack.EMPTY);
		tick(20);
		assertEquals("", log(Minecraft.getInstance()::tick));
	}

	@Test
	void heldItemCheckPassesAndStopsTheClient() {
		// These properties turn on the held-item check and ask the client to stop after it passes.
		System.setProperty("globedimension.verifyHeldItem", "true");
		System.setProperty("globedimension.exitAfterHeldItemVerification", "true");
		assertTrue(log(Minecraft.getInstance()::tick).contains("[Globe held item verification] PASS"));
		assertFalse(Minecraft.getInstance().isRunning());
	}
}
