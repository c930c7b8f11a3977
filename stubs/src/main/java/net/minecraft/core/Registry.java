// Stand-in for Minecraft's class.
package net.minecraft.core;

import com.google.gson.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.tags.*;

public final class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new HashMap<>();
	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
	/**
	 * A repeated id silently replaces the old entry; Minecraft's registry throws.
	 */
	public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		registry.byId.put(id, value);
		registry.byValue.put(value, id);
		return value;
	}
	public ResourceKey<? extends Registry<T>> key() { return key; }
	public ResourceLocation getKey(T value) { return byValue.get(value); }
	public T get(ResourceLocation id) { return byId.get(id); }
	public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
	public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
	/**
	 * Reads and resolves the tag file on each call; Minecraft binds tags once when data loads.
	 */
	public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
		JsonElement json = ResourceManager.read("data/" + tag.location().getNamespace() + "/tags/"
				+ key.location().getPath() + "/" + tag.location().getPath() + ".json");
		if (json == null) { return Optional.empty(); }
		List<Holder<T>> holders = new ArrayList<>();
		for (JsonElement entry : json.getAsJsonObject().getAsJsonArray("values")) {
			String id = entry.getAsString();
			if (id.startsWith("#")) {
				getTag(TagKey.create(key, ResourceLocation.parse(id.substring(1)))).ifPresent(set -> set.forEach(holders::add));
			} else {
				getOptional(ResourceLocation.parse(id)).ifPresent(value -> holders.add(new Holder.Reference<>(value)));
			}
		}
		return Optional.of(new HolderSet.Named<>(holders));
	}
	public HolderLookup.RegistryLookup<T> asLookup() {
		return id -> getOptional(id.location()).map(Holder.Reference::new);
	}
	public Iterator<T> iterator() { return byId.values().iterator(); }
}
