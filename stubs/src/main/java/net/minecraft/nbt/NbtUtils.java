// Stand-in for Minecraft's class.
package net.minecraft.nbt;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public final class NbtUtils {
	/**
	 * Minecraft also writes Properties; here only Name is kept, so reads give the default state.
	 */
	public static CompoundTag writeBlockState(BlockState state) {
		CompoundTag tag = new CompoundTag();
		tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
		return tag;
	}
	public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag tag) {
		ResourceLocation id = ResourceLocation.tryParse(tag.getString("Name"));
		return id == null ? Blocks.AIR.defaultBlockState() : blocks.get(ResourceKey.create(Registries.BLOCK, id))
				.map(holder -> holder.value().defaultBlockState()).orElse(Blocks.AIR.defaultBlockState());
	}
}
