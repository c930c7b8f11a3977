// The stand-in host's example: loads the mod, starts a server with a player and plays one visit to a globe.
package example;

import com.mojang.blaze3d.vertex.*;
import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.client.GlobeClientSections;
import me.modmuss50.dg.neoforge.registry.ModItems;
import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;

public final class GlobeVisit {
	public static void main(String[] args) throws Exception {
		ModLoader.load();
		MinecraftServer server = new MinecraftServer(new CompoundTag());
		ServerPlayer player = server.addPlayer();
		BlockPos ground = new BlockPos(0, 63, 3);
		server.overworld().setBlockAndUpdate(ground, Blocks.STONE.defaultBlockState());
		player.getInventory().items.set(0, ModItems.GLOBE.get().withBase(Blocks.OAK_PLANKS));
		player.gameMode.useItemOn(ground, Direction.UP);
		GlobeBlockEntity globe = (GlobeBlockEntity) server.overworld().getBlockEntity(ground.above());
		report("placed a globe at " + ground.above(), player);
		player.gameMode.useItemOn(globe.getBlockPos(), Direction.UP);
		report("entered globe " + globe.getGlobeId(), player);
		BlockPos origin = GlobeTeleportService.globeOrigin(globe.getGlobeId());
		player.getInventory().items.set(0, new ItemStack(Items.STONE));
		player.gameMode.useItemOn(origin.offset(3, 0, 3), Direction.UP);
		report("placed stone at " + origin.offset(3, 1, 3), player);
		player.gameMode.useItemOn(origin.offset(8, 0, 8), Direction.UP);
		report("left through the exit globe", player);
		for (int tick = 0; tick < 40 && GlobeClientSections.get(globe.getGlobeId(), false).isEmpty(); tick++) {
			server.tickServer();
		}
		System.out.println("client received " + GlobeClientSections.get(globe.getGlobeId(), false).size() + " blocks of globe " + globe.getGlobeId());
		BufferBuilder buffer = new BufferBuilder();
		Minecraft.getInstance().getBlockEntityRenderDispatcher().render(globe, 0.0F, new PoseStack(), type -> buffer);
		System.out.println("rendered the globe: " + buffer.vertices.size() + " vertices");
		for (int tick = 0; tick < 40 && Minecraft.getInstance().isRunning(); tick++) {
			Minecraft.getInstance().tick();
		}
	}

	private static void report(String step, ServerPlayer player) {
		System.out.printf("%s: player in %s at (%.1f, %.1f, %.1f)%n", step, player.level().dimension().location(),
				player.getX(), player.getY(), player.getZ());
	}
}
