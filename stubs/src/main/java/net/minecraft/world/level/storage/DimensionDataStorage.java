// Stand-in for Minecraft's class.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final CompoundTag files;
	private final HolderLookup.Provider registries;
	public DimensionDataStorage(CompoundTag files, HolderLookup.Provider registries) {
		this.files = files;
		this.registries = registries;
	}
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, key -> files.contains(key)
				? factory.deserializer().apply(files.getCompound(key), registries) : factory.constructor().get());
	}
	/**
	 * Writes dirty entries into the shared in-memory tag, where Minecraft writes each to its own
	 * file.
	 */
	public void save() {
		cache.forEach((name, data) -> {
			if (data.isDirty()) {
				files.put(name, data.save(new CompoundTag(), registries));
				data.setDirty(false);
			}
		});
	}
}
