// The stand-in host's example: loads the mod, starts a server with a player and plays one visit to a globe.
package example;

import com.mojang.blaze3d.vertex.*;
import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.client.GlobeClientSections;
import me.modmuss50.dg.neoforge.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;

public final class GlobeVisit {
	public static void main(String[] args) throws Exception {
		ModLoader.load();
		MinecraftServer server = new MinecraftServer(new CompoundTag());
		ServerPlayer player = server.addPlayer();
		BlockPos pos = new BlockPos(0, 64, 3);
		click(player, pos.offset(0, -1, 0), ModItems.GLOBE.get().withBase(Blocks.OAK_PLANKS), "placed a globe");
		click(player, pos, ItemStack.EMPTY, "entered it");
		GlobeBlockEntity globe = (GlobeBlockEntity) server.overworld().getBlockEntity(pos);
		click(player, new BlockPos(3, 128, 1600 * globe.getGlobeId() + 3), new ItemStack(Items.STONE), "placed stone inside");
		click(player, new BlockPos(8, 128, 1600 * globe.getGlobeId() + 8), ItemStack.EMPTY, "right-clicked the exit");
		for (int tick = 0; tick < 40 && GlobeClientSections.get(globe.getGlobeId(), false).isEmpty(); tick++) {
			server.tickServer();
		}
		System.out.println("client received " + GlobeClientSections.get(globe.getGlobeId(), false).size() + " blocks of globe "
				+ globe.getGlobeId());
		BufferBuilder buffer = new BufferBuilder();
		Minecraft.getInstance().getBlockEntityRenderDispatcher().render(globe, 0.0F, new PoseStack(), type -> buffer);
		System.out.println("rendered the globe: " + buffer.vertices.size() + " vertices");
		for (int tick = 0; tick < 40 && Minecraft.getInstance().isRunning(); tick++) {
			Minecraft.getInstance().tick();
		}
	}

	private static void click(ServerPlayer player, BlockPos pos, ItemStack held, String step) {
		player.getInventory().items.set(0, held);
		player.gameMode.useItemOn(pos, Direction.UP);
		System.out.printf("%s: player in %s at (%.1f, %.1f, %.1f)%n", step, player.level().dimension().location(),
				player.getX(), player.getY(), player.getZ());
	}
}
