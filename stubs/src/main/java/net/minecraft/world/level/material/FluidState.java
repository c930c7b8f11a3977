// Stand-in for Minecraft's class.
package net.minecraft.world.level.material;

public final class FluidState {
	private final boolean empty;
	public FluidState(boolean empty) { this.empty = empty; }
	public boolean isEmpty() { return empty; }
}
