// Stand-in for Minecraft's class.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.*;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
	BlockEntityRenderer<T> create(Context context);
	class Context {}
}
