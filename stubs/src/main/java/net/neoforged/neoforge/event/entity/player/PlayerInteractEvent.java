// Stand-in for NeoForge's class.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public abstract class PlayerInteractEvent extends Event {
	private final Player player;
	private final BlockPos pos;
	protected PlayerInteractEvent(Player player, BlockPos pos) {
		this.player = player;
		this.pos = pos;
	}
	public Level getLevel() { return player.level(); }
	public BlockPos getPos() { return pos; }
	/**
	 * Always the main hand item, where NeoForge uses the hand the event was fired for.
	 */
	public ItemStack getItemStack() { return player.getMainHandItem(); }
	public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
		private InteractionResult cancellationResult = InteractionResult.PASS;
		public RightClickBlock(Player player, BlockPos pos) { super(player, pos); }
		public InteractionResult getCancellationResult() { return cancellationResult; }
		public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
	}
	public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
		public LeftClickBlock(Player player, BlockPos pos) { super(player, pos); }
	}
}
