// Stand-in for Minecraft's class.
package net.minecraft.core;

import java.util.*;

public class BlockPos {
	protected int x;
	protected int y;
	protected int z;
	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
	public BlockPos above() { return above(1); }
	public BlockPos above(int distance) { return offset(0, distance, 0); }
	public BlockPos east() { return offset(1, 0, 0); }
	public BlockPos relative(Direction direction) {
		return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
	}
	public BlockPos immutable() { return new BlockPos(x, y, z); }
	public long asLong() { return asLong(x, y, z); }
	public static long asLong(int x, int y, int z) {
		return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
	}
	public static BlockPos of(long packed) {
		return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
	}
	/**
	 * Builds a list of new positions with z varying fastest; Minecraft's iterates lazily with x
	 * fastest, reusing one mutable position.
	 */
	public static Iterable<BlockPos> betweenClosed(BlockPos first, BlockPos second) {
		List<BlockPos> positions = new ArrayList<>();
		for (int x = Math.min(first.x, second.x); x <= Math.max(first.x, second.x); x++) {
			for (int y = Math.min(first.y, second.y); y <= Math.max(first.y, second.y); y++) {
				for (int z = Math.min(first.z, second.z); z <= Math.max(first.z, second.z); z++) {
					positions.add(new BlockPos(x, y, z));
				}
			}
		}
		return positions;
	}
	public boolean equals(Object other) {
		return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
	}
	public int hashCode() { return Long.hashCode(asLong()); }
	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() { super(0, 0, 0); }
		public MutableBlockPos set(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}
	}
}
