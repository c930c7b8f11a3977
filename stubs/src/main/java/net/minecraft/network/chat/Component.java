// Stand-in for Minecraft's class.
package net.minecraft.network.chat;

import com.google.gson.*;
import net.minecraft.server.packs.resources.*;

public final class Component {
	private final String key;
	private Component(String key) { this.key = key; }
	public static Component translatable(String key) { return new Component(key); }
	public String getString() {
		for (var lang : ResourceManager.list("assets", "lang").entrySet()) {
			JsonElement value = lang.getKey().getPath().equals("en_us") ? lang.getValue().getAsJsonObject().get(key) : null;
			if (value != null) { return value.getAsString(); }
		}
		return key;
	}
}
