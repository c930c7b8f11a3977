/*
 * Draws a flat slab of a block's model as a globe base by squashing the Y axis of a full-block
 * render. Stone is used when no base block is given.
 */
package me.modmuss50.dg.neoforge.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

final class GlobeBaseModel {
    private GlobeBaseModel() {}

    static void render(Block baseBlock, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // The default thickness is one sixteenth of a block.
        render(baseBlock, pose, buffers, light, overlay, 1.0F / 16.0F);
    }

    static void render(Block baseBlock, PoseStack pose, MultiBufferSource buffers, int light, int overlay,
            float thickness) {
        BlockState state = (baseBlock == null ? Blocks.STONE : baseBlock).defaultBlockState();
        pose.pushPose();
        // Only Y is scaled, so the slab keeps its full width. The push/pop pair limits the scale
        // to this one draw.
        pose.scale(1.0F, thickness, 1.0F);
        GlobeBlockModelRenderer.renderWithoutWorldTint(state, pose, buffers, light, overlay);
        pose.popPose();
    }
}
