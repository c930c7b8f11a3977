// Stand-in for Minecraft's class.
package net.minecraft.network;

import java.util.*;
import net.minecraft.nbt.*;

public class FriendlyByteBuf {
	/**
	 * Objects are queued, not encoded to bytes as in Minecraft.
	 */
	private final ArrayDeque<Object> values = new ArrayDeque<>();
	public void writeVarInt(int value) { values.add(value); }
	public int readVarInt() { return (Integer) values.remove(); }
	public void writeBoolean(boolean value) { values.add(value); }
	public boolean readBoolean() { return (Boolean) values.remove(); }
	public void writeNbt(Tag tag) { values.add(tag.copy()); }
	public CompoundTag readNbt() { return (CompoundTag) values.remove(); }
}
