// Stand-in for Minecraft's class.
package net.minecraft.util;

import java.util.*;

public interface RandomSource {
	long nextLong();
	static RandomSource create(long seed) { return new Random(seed)::nextLong; }
}
