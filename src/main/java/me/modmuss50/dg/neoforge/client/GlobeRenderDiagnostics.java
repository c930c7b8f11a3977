/*
 * Logs a periodic client-side summary while the player is in the globe dimension: the globe id and
 * block count last passed to markRendered, the time since that call, and the camera position and
 * rotation. Render code writes the static fields through markRendered and the tick handler only
 * reads them, so each report shows the most recent render before it.
 */
package me.modmuss50.dg.neoforge.client;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.slf4j.Logger;

@EventBusSubscriber(modid = "globedimension", value = Dist.CLIENT)
final class GlobeRenderDiagnostics {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static final ResourceLocation GLOBE_DIMENSION = ResourceLocation.fromNamespaceAndPath("globedimension", "globe");

	private static long lastRenderNanos;
	private static int lastBlockCount;
	/**
	 * Stays -1 until markRendered is first called; lastRenderNanos stays 0 then and the report
	 * shows msSinceRender as -1.00.
	 */
	private static int lastGlobeId = -1;
	private static long lastReportedTick = Long.MIN_VALUE;

	private GlobeRenderDiagnostics() {
	}

	static void markRendered(int globeId, int blockCount) {
		lastRenderNanos = System.nanoTime();
		lastGlobeId = globeId;
		lastBlockCount = blockCount;
	}

	@SubscribeEvent
	static void onClientTick(ClientTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.level == null || minecraft.player == null || !minecraft.level.dimension().location().equals(GLOBE_DIMENSION)) {
			return;
		}

		// Report once per second of game time
		long tick = minecraft.level.getGameTime();
		// Game time runs at 20 ticks per second, so this passes at ticks 0, 20, 40 and so on; the
		// equality check stops a second report when two tick events both see tick 400.
		if (tick == lastReportedTick || tick % 20L != 0L) {
			return;
		}
		lastReportedTick = tick;

		// Converts nanoseconds to milliseconds; 2,500,000 ns prints as 2.50.
		double sinceRender = lastRenderNanos == 0L ? -1.0D : (System.nanoTime() - lastRenderNanos) / 1_000_000.0D;
		Camera camera = minecraft.gameRenderer.getMainCamera();
		LOGGER.info(
				"[Globe diagnostics] id={}, snapshotBlocks={}, msSinceRender={}, camera=({}, {}, {}), yaw={}, pitch={}",
				lastGlobeId,
				lastBlockCount,
				String.format("%.2f", sinceRender),
				String.format("%.2f", camera.getPosition().x),
				String.format("%.2f", camera.getPosition().y),
				String.format("%.2f", camera.getPosition().z),
				camera.getYRot(),
				camera.getXRot()
		);
	}
}
