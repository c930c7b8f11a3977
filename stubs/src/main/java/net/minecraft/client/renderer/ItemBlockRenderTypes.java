// Stand-in for Minecraft's class.
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public class ItemBlockRenderTypes {
	public static RenderType getChunkRenderType(BlockState state) { return getRenderLayer(state.getFluidState()); }
	/**
	 * Only solid or translucent here, chosen by fluid alone.
	 */
	public static RenderType getRenderLayer(FluidState fluid) {
		return fluid.isEmpty() ? RenderType.solid() : RenderType.translucent();
	}
	public static RenderType getRenderType(BlockState state, boolean cull) { return getChunkRenderType(state); }
}
