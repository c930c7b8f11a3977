// Stand-in for NeoForge's class.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.*;
import net.minecraft.world.entity.player.*;

/**
 * Only two of NeoForge's context methods.
 */
public interface IPayloadContext {
	Player player();
	CompletableFuture<Void> enqueueWork(Runnable task);
}
