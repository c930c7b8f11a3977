// Stand-in for NeoForge's class.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;

public abstract class BlockEvent extends Event {
	private final Level level;
	private final BlockState state;
	protected BlockEvent(Level level, BlockState state) {
		this.level = level;
		this.state = state;
	}
	public Level getLevel() { return level; }
	public BlockState getState() { return state; }
	public static class BreakEvent extends BlockEvent implements ICancellableEvent {
		public BreakEvent(Level level, BlockState state) { super(level, state); }
	}
}
