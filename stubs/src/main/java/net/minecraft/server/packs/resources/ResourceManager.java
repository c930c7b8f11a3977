// Stand-in for Minecraft's class: reads json resources.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;

public final class ResourceManager {
	public static JsonElement read(String path) {
		try (InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream(path)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException exception) { throw new UncheckedIOException(exception); }
	}
	/**
	 * Finds json files only directly inside the named folder, walking three levels deep;
	 * Minecraft's listing also includes files in subfolders.
	 */
	public static Map<ResourceLocation, JsonElement> list(String root, String directory) {
		Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
		try {
			for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root))) {
				try (Stream<Path> files = Files.walk(Path.of(url.toURI()), 3)) {
					for (Path file : files.sorted().toList()) {
						String name = file.getFileName().toString();
						if (name.endsWith(".json") && file.getParent().getFileName().toString().equals(directory)) {
							found.put(ResourceLocation.fromNamespaceAndPath(file.getParent().getParent().getFileName().toString(),
									name.substring(0, name.length() - 5)), JsonParser.parseString(Files.readString(file)));
						}
					}
				}
			}
		} catch (IOException | URISyntaxException exception) { throw new IllegalStateException(exception); }
		return found;
	}
}
