// Stand-in for Minecraft's class.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
	interface Provider {}
	interface RegistryLookup<T> extends HolderLookup<T> {}
}
