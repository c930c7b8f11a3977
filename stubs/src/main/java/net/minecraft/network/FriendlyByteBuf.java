// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.util.*;
import net.minecraft.nbt.*;

public class FriendlyByteBuf {
	private final ArrayDeque<Object> values = new ArrayDeque<>();
	public FriendlyByteBuf writeVarInt(int value) {
		values.add(value);
		return this;
	}
	public int readVarInt() { return (Integer) values.remove(); }
	public FriendlyByteBuf writeBoolean(boolean value) {
		values.add(value);
		return this;
	}
	public boolean readBoolean() { return (Boolean) values.remove(); }
	public FriendlyByteBuf writeNbt(Tag tag) {
		values.add(tag.copy());
		return this;
	}
	public CompoundTag readNbt() { return (CompoundTag) values.remove(); }
}
