// Stand-in for Minecraft's class.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.function.*;

public abstract class MapCodec<A> {
	/**
	 * Decodes straight from a JsonObject, unlike DataFixerUpper codecs, which decode through
	 * DynamicOps.
	 */
	public abstract A decode(JsonObject json);
	public static <A> MapCodec<A> unit(Supplier<A> value) {
		return new MapCodec<>() {
			public A decode(JsonObject json) { return value.get(); }
		};
	}
}
