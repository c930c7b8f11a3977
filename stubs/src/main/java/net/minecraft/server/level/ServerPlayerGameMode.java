// Stand-in for Minecraft's class: a player's clicks.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.*;

public class ServerPlayerGameMode {
	private final ServerPlayer player;
	public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }
	/**
	 * Only block use and BlockItem placement are tried; Minecraft also calls the held item's
	 * useOn.
	 */
	public InteractionResult useItemOn(BlockPos pos, Direction face) {
		Level level = player.level();
		ItemStack stack = player.getMainHandItem();
		PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos));
		if (event.isCanceled()) { return event.getCancellationResult(); }
		InteractionResult result = Block.use(level.getBlockState(pos), level, pos, player);
		if (result != InteractionResult.PASS) { return result; }
		return stack.getItem() instanceof BlockItem item ? item.place(level, pos.relative(face), player, stack) : InteractionResult.PASS;
	}
	public boolean handleBlockBreakAction(BlockPos pos) {
		return !NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos)).isCanceled();
	}
	public boolean destroyBlock(BlockPos pos) {
		Level level = player.level();
		BlockState state = level.getBlockState(pos);
		if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, state)).isCanceled()) {
			return false;
		}
		BlockEntity blockEntity = level.getBlockEntity(pos);
		level.removeBlock(pos, false);
		state.getBlock().playerDestroy(level, player, pos, state, blockEntity, player.getMainHandItem());
		return true;
	}
}
