/*
 * Model drawing helpers for globe previews. render first tries the vanilla single-block path. If
 * that fails inside a block colour lookup that has no level to read, it redraws the model untinted
 * and warns once per block id. renderInSnapshot draws a block and any fluid it holds against a
 * snapshot getter, so tint, culling and light come from the snapshot.
 */
package me.modmuss50.dg.neoforge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.slf4j.Logger;

final class GlobeBlockModelRenderer {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Thread-safe set of block ids already warned about. add returns false for repeats, so each id
     * is logged only once.
     */
    private static final Set<String> WARNED_TINT_BLOCKS = ConcurrentHashMap.newKeySet();

    private GlobeBlockModelRenderer() {
    }

    static void render(BlockState state, PoseStack pose,
            MultiBufferSource buffers, int light, int overlay) {
        BlockRenderDispatcher renderer = Minecraft.getInstance().getBlockRenderer();
        try {
            renderer.renderSingleBlock(state, pose, buffers, light, overlay);
        } catch (NullPointerException exception) {
            // Only the world-less tint failure is handled here; any other NullPointerException
            // propagates unchanged.
            if (!isWorldlessTintFailure(exception)) {
                throw exception;
            }
            // The block is redrawn untinted before the warning, so the preview still shows it.
            renderWithoutWorldTint(state, pose, buffers, light, overlay, renderer);
            var blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString();
            if (WARNED_TINT_BLOCKS.add(blockId)) {
                LOGGER.warn("Block {} uses a color handler that requires a level; rendering the globe preview without its world tint.",
                        blockId);
            }
        }
    }

    static void renderInSnapshot(BlockState state, BlockPos pos,
            BlockAndTintGetter snapshot, PoseStack pose, MultiBufferSource buffers) {
        BlockRenderDispatcher renderer = Minecraft.getInstance().getBlockRenderer();
        // The chunk render type matches the layer the block uses in the world. The random source
        // is seeded from the packed position, so model variants stay stable from frame to frame.
        RenderType renderType = ItemBlockRenderTypes.getChunkRenderType(state);
        // Model data is left empty for the snapshot preview
        renderer.renderBatched(state, pos, snapshot, pose, buffers.getBuffer(renderType), true,
                RandomSource.create(pos.asLong()), ModelData.EMPTY, renderType);
        if (!state.getFluidState().isEmpty()) {
            RenderType fluidRenderType = ItemBlockRenderTypes.getRenderLayer(state.getFluidState());
            // The fluid is drawn on its own render layer through a GlobeFluidVertexConsumer built
            // from the current pose and the block position.
            renderer.renderLiquid(pos, snapshot, new GlobeFluidVertexConsumer(
                    buffers.getBuffer(fluidRenderType), pose.last(), pos), state, state.getFluidState());
        }
    }

    static void renderWithoutWorldTint(BlockState state, PoseStack pose,
            MultiBufferSource buffers, int light, int overlay) {
        renderWithoutWorldTint(state, pose, buffers, light, overlay, Minecraft.getInstance().getBlockRenderer());
    }

    private static void renderWithoutWorldTint(BlockState state, PoseStack pose,
            MultiBufferSource buffers, int light, int overlay, BlockRenderDispatcher renderer) {
        // Colour multipliers of 1.0 leave the model untinted, so no level is needed for colour
        // handlers.
        RenderType renderType = ItemBlockRenderTypes.getRenderType(state, false);
        renderer.getModelRenderer().renderModel(pose.last(), buffers.getBuffer(renderType), state,
                renderer.getBlockModel(state), 1.0F, 1.0F, 1.0F, light, overlay,
                ModelData.EMPTY, renderType);
    }

    /**
     * Returns true only when the stack trace holds both a BlockColors.getColor frame and a
     * BlockRenderDispatcher.renderSingleBlock frame, in any order.
     */
    private static boolean isWorldlessTintFailure(NullPointerException exception) {
        boolean blockColorLookup = false;
        boolean singleBlockRender = false;
        for (StackTraceElement frame : exception.getStackTrace()) {
            if (frame.getClassName().equals(BlockColors.class.getName())
                    && frame.getMethodName().equals("getColor")) {
                blockColorLookup = true;
            } else if (frame.getClassName().equals(BlockRenderDispatcher.class.getName())
                    && frame.getMethodName().equals("renderSingleBlock")) {
                singleBlockRender = true;
            }
        }
        return blockColorLookup && singleBlockRender;
    }
}
