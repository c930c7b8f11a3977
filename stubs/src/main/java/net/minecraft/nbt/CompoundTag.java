// Stand-in for Minecraft's class.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	/**
	 * Keeps insertion order; the real class's hash map does not.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();
	public void put(String key, Tag value) { values.put(key, value); }
	public void putInt(String key, int value) { values.put(key, value); }
	public void putLong(String key, long value) { values.put(key, value); }
	public void putFloat(String key, float value) { values.put(key, value); }
	public void putDouble(String key, double value) { values.put(key, value); }
	public void putString(String key, String value) { values.put(key, value); }
	private Number number(String key) { return values.get(key) instanceof Number number ? number : 0; }
	public int getInt(String key) { return number(key).intValue(); }
	public long getLong(String key) { return number(key).longValue(); }
	public float getFloat(String key) { return number(key).floatValue(); }
	public double getDouble(String key) { return number(key).doubleValue(); }
	public String getString(String key) { return values.get(key) instanceof String string ? string : ""; }
	public CompoundTag getCompound(String key) {
		return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}
	public boolean contains(String key) { return values.containsKey(key); }
	public Set<String> getAllKeys() { return values.keySet(); }
	public void remove(String key) { values.remove(key); }
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
		return copy;
	}
	public boolean equals(Object other) { return other instanceof CompoundTag tag && values.equals(tag.values); }
	public int hashCode() { return values.hashCode(); }
	public String toString() { return values.toString(); }
}
