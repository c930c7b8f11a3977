/*
 * Base for the tests. The mod is loaded once per class; before each test, a fresh server and
 * player are built over a save tag that the test instance owns. Helpers place and use globes as
 * the player, tick the server, write section data straight into the client cache, render block
 * entities and items into a buffer, and capture standard error.
 */
package me.modmuss50.dg.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.*;
import java.io.*;
import java.util.List;
import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.client.GlobeClientSections;
import me.modmuss50.dg.neoforge.network.GlobeSectionPayload;
import me.modmuss50.dg.neoforge.registry.ModItems;
import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.*;

abstract class HostTest {
	/**
	 * GLOBE is in the overworld. EXIT is where entering a room puts the exit globe, inside the
	 * globe dimension.
	 */
	static final BlockPos GLOBE = new BlockPos(0, 64, 3);
	static final BlockPos EXIT = new BlockPos(8, 128, 8);
	/**
	 * JUnit makes a new instance per test, so each test gets an empty save. saveEverything writes
	 * into it, and new MinecraftServer(save) reads it back.
	 */
	final CompoundTag save = new CompoundTag();
	MinecraftServer server;
	ServerPlayer player;

	@BeforeAll
	static void load() throws Exception {
		ModLoader.load();
	}

	@BeforeEach
	void start() {
		// Also called partway through a test to swap in a new server built from the same save.
		server = new MinecraftServer(save);
		player = server.addPlayer();
	}

	ServerLevel globeLevel() {
		return server.getLevel(GlobeTeleportService.GLOBE_DIMENSION);
	}

	InteractionResult click(BlockPos pos, ItemStack held) {
		// The held item goes into slot 0, and the UP face of pos is clicked, so a placed block
		// lands at pos.above().
		player.getInventory().items.set(0, held);
		return player.gameMode.useItemOn(pos, Direction.UP);
	}

	GlobeBlockEntity placeGlobe(BlockPos pos, ItemStack globe) {
		// Clicking the top of the block below pos puts the globe at pos itself.
		click(pos.offset(0, -1, 0), globe);
		return (GlobeBlockEntity) player.level().getBlockEntity(pos);
	}

	GlobeBlockEntity enterNewGlobe() {
		// The stack has no id, so the first use allocates one: 0 in an empty save, as
		// ServerJobsTest shows.
		GlobeBlockEntity globe = placeGlobe(GLOBE, ModItems.GLOBE.get().withBase(Blocks.OAK_PLANKS));
		click(GLOBE, ItemStack.EMPTY);
		return globe;
	}

	void assertAt(ResourceKey<Level> dimension, double x, double y, double z) {
		assertEquals(dimension, player.level().dimension());
		// Positions are compared as exact doubles, so expected values must be the precise
		// half-block coordinates.
		assertEquals(List.of(x, y, z), List.of(player.getX(), player.getY(), player.getZ()));
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tickServer();
		}
	}

	/**
	 * The entry shape the client cache reads: "state" as block-state NBT and "pos" as a packed
	 * long.
	 */
	static CompoundTag blockEntry(Block block, int x, int y, int z) {
		CompoundTag entry = new CompoundTag();
		entry.put("state", NbtUtils.writeBlockState(block.defaultBlockState()));
		entry.putLong("pos", BlockPos.asLong(x, y, z));
		return entry;
	}

	/**
	 * hasBlocks is always true, so a null block replaces the view with an empty one, clearing it.
	 */
	static void section(int id, boolean inner, Block block, int x, int y, int z) {
		CompoundTag blocks = new CompoundTag();
		if (block != null) {
			blocks.put("block_0", blockEntry(block, x, y, z));
		}
		GlobeClientSections.accept(new GlobeSectionPayload(id, inner, true, true, blocks, new CompoundTag()));
	}

	static BufferBuilder render(BlockEntity blockEntity) {
		BufferBuilder buffer = new BufferBuilder();
		// Every render type writes into one buffer, so all geometry is counted together.
		Minecraft.getInstance().getBlockEntityRenderDispatcher().render(blockEntity, 0.0F, new PoseStack(), type -> buffer);
		return buffer;
	}

	static int renderItem(ItemStack stack) {
		BufferBuilder buffer = new BufferBuilder();
		Minecraft.getInstance().getItemRenderer().renderStatic(stack, ItemDisplayContext.GUI, 0, 0, new PoseStack(),
				type -> buffer, null, 0);
		// Vertex count only; one full cube gives 24.
		return buffer.vertices.size();
	}

	static String log(Runnable action) {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard error is restored in finally, even if the action throws, so later output
		// reaches the console again.
		System.setErr(new PrintStream(out, true));
		try {
			action.run();
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}
}
