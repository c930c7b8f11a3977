// Stand-in for Minecraft's class.
package net.minecraft.core;

import java.util.*;

public interface HolderSet<T> extends Iterable<Holder<T>> {
	boolean contains(Holder<T> holder);
	final class Named<T> implements HolderSet<T> {
		private final List<Holder<T>> contents;
		public Named(List<Holder<T>> contents) { this.contents = contents; }
		public boolean contains(Holder<T> holder) { return contents.contains(holder); }
		public Iterator<Holder<T>> iterator() { return contents.iterator(); }
	}
}
