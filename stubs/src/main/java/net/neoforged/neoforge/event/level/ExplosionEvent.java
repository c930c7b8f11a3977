// Stand-in for NeoForge's class.
package net.neoforged.neoforge.event.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public abstract class ExplosionEvent extends Event {
	private final Level level;
	protected ExplosionEvent(Level level) { this.level = level; }
	public Level getLevel() { return level; }
	public static class Detonate extends ExplosionEvent {
		private final List<BlockPos> affectedBlocks;
		public Detonate(Level level, List<BlockPos> affectedBlocks) {
			super(level);
			this.affectedBlocks = affectedBlocks;
		}
		public List<BlockPos> getAffectedBlocks() { return affectedBlocks; }
	}
}
