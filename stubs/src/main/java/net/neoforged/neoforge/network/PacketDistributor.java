// Stand-in for NeoForge's class.
package net.neoforged.neoforge.network;

import java.util.concurrent.*;
import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;

/**
 * Unlike NeoForge, which sends over the network, this stub passes each payload through its codec
 * and calls the handler directly; enqueueWork runs the task at once.
 */
public final class PacketDistributor {
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		deliver(player, true, payload, payloads);
	}
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		deliver(Minecraft.getInstance().player, false, payload, payloads);
	}
	private static <T> void deliver(Player player, boolean toClient, CustomPacketPayload payload, CustomPacketPayload[] more) {
		PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.PAYLOADS.get(payload.type().id());
		if (registration == null || registration.toClient() != toClient) {
			throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for this direction");
		}
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		registration.codec().encode(buffer, (T) payload);
		registration.handler().handle(registration.codec().decode(buffer), new IPayloadContext() {
			public Player player() { return player; }
			public CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, Runnable::run); }
		});
		if (more.length > 0) {
			deliver(player, toClient, more[0], java.util.Arrays.copyOfRange(more, 1, more.length));
		}
	}
}
