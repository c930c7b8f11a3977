// Stand-in for Minecraft's game test runner.
package net.minecraft.gametest.framework;

import com.mojang.logging.*;
import java.lang.reflect.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.gametest.*;

public final class GameTestRunner {
	public static Map<String, String> runTests(ServerLevel level, List<Class<?>> classes) {
		Map<String, String> results = new LinkedHashMap<>();
		for (Class<?> type : classes) {
			GameTestHolder holder = type.getAnnotation(GameTestHolder.class);
			PrefixGameTestTemplate prefix = type.getAnnotation(PrefixGameTestTemplate.class);
			String className = type.getSimpleName().toLowerCase(Locale.ROOT);
			Method[] methods = holder == null ? new Method[0] : type.getMethods();
			Arrays.sort(methods, Comparator.comparing(Method::getName));
			for (Method method : methods) {
				GameTest test = method.getAnnotation(GameTest.class);
				if (test == null) { continue; }
				String name = className + "." + method.getName().toLowerCase(Locale.ROOT);
				ResourceLocation template = ResourceLocation.fromNamespaceAndPath(holder.value(),
						(prefix == null || prefix.value() ? className + "." : "") + test.template());
				GameTestHelper helper = new GameTestHelper(level, new BlockPos(results.size() * 32, 0, -64));
				String result = "passed";
				try {
					if (GameTestRunner.class.getClassLoader().getResource("data/" + template.getNamespace() + "/structure/"
							+ template.getPath() + ".nbt") == null) {
						throw new IllegalStateException("Missing structure " + template);
					}
					method.invoke(null, helper);
					if (!helper.succeeded) { result = "timed out after " + test.timeoutTicks() + " ticks"; }
				} catch (IllegalStateException | InvocationTargetException | IllegalAccessException exception) {
					result = "failed: " + (exception.getCause() == null ? exception : exception.getCause()).getMessage();
				}
				LogUtils.getLogger().info("Game test {}: {}", name, result);
				results.put(name, result);
			}
		}
		return results;
	}
}
