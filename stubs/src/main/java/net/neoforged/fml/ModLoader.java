// Stand-in for FML's mod loader.
package net.neoforged.fml;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
	private static final List<Class<?>> CLASSES = new ArrayList<>();
	public static synchronized void load() throws Exception {
		if (!CLASSES.isEmpty()) { return; }
		Items.AIR.getDefaultInstance();
		EntityType.PIG.getWidth();
		IEventBus modBus = BusBuilder.builder().build();
		Pattern modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
		for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
			Path root = Path.of(url.toURI()).getParent().getParent();
			Matcher matcher = modId.matcher(Files.readString(Path.of(url.toURI())));
			while (matcher.find()) { ModList.get().mods.add(matcher.group(1)); }
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
					String name = root.relativize(file).toString().replace('/', '.');
					CLASSES.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
				}
			}
		}
		for (Class<?> type : CLASSES) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null && ModList.get().isLoaded(mod.value())) {
				// Needs a constructor taking only the event bus; FML also accepts ModContainer and
				// Dist parameters in any order.
				type.getConstructor(IEventBus.class).newInstance(modBus);
			}
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			// Registers subscribers as on the client and ignores modid, which FML uses to match a
			// subscriber to its mod.
			if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
				(subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
			}
		}
		for (var registry : BuiltInRegistries.REGISTRY) { modBus.post(new RegisterEvent(registry.key())); }
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		modBus.post(new RegisterClientExtensionsEvent());
	}
	public static List<Class<?>> getScannedClasses() { return CLASSES; }
}
