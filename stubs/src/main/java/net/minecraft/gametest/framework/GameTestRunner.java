// Stand-in for Minecraft's game test runner.
package net.minecraft.gametest.framework;

import com.mojang.logging.*;
import java.lang.reflect.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.gametest.*;

public final class GameTestRunner {
	public static Map<String, String> runTests(ServerLevel level, List<Class<?>> classes) {
		Map<String, String> results = new TreeMap<>();
		for (Class<?> type : classes) {
			GameTestHolder holder = type.getAnnotation(GameTestHolder.class);
			PrefixGameTestTemplate prefixed = type.getAnnotation(PrefixGameTestTemplate.class);
			String prefix = type.getSimpleName().toLowerCase(Locale.ROOT) + ".";
			for (Method method : holder == null ? new Method[0] : type.getMethods()) {
				GameTest test = method.getAnnotation(GameTest.class);
				if (test == null) { continue; }
				String template = (prefixed == null || prefixed.value() ? prefix : "") + test.template();
				GameTestHelper helper = new GameTestHelper(level, new BlockPos(results.size() * 32, 0, -64));
				String result;
				try {
					if (GameTestRunner.class.getClassLoader().getResource("data/" + holder.value() + "/structure/" + template + ".nbt") == null) {
						throw new IllegalStateException("Missing structure " + holder.value() + ":" + template);
					}
					// Tests run at once with no ticking, and timeoutTicks is ignored; Minecraft
					// places the structure and runs tests over ticks until they succeed or time
					// out.
					method.invoke(null, helper);
					result = helper.succeeded ? "passed" : "did not succeed";
				} catch (ReflectiveOperationException | IllegalStateException exception) {
					result = "failed: " + (exception.getCause() == null ? exception : exception.getCause()).getMessage();
				}
				String name = prefix + method.getName().toLowerCase(Locale.ROOT);
				LogUtils.getLogger().info("Game test {}: {}", name, result);
				results.put(name, result);
			}
		}
		return results;
	}
}
