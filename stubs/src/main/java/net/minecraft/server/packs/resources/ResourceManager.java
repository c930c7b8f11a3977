// Stand-in for Minecraft's ResourceManager: json from the classpath's data/ and assets/.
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
	public static Map<ResourceLocation, JsonElement> list(String root, String directory) {
		Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
		try {
			for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root))) {
				try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
					for (Path namespace : namespaces.toList()) {
						Path dir = namespace.resolve(directory);
						if (Files.isDirectory(dir)) {
							try (Stream<Path> files = Files.list(dir)) {
								for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
									String name = file.getFileName().toString();
									found.put(ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(),
											name.substring(0, name.length() - 5)), JsonParser.parseString(Files.readString(file)));
								}
							}
						}
					}
				}
			}
		} catch (IOException | URISyntaxException exception) { throw new IllegalStateException(exception); }
		return found;
	}
}
