/*
 * Block entity renderer that draws a globe's contents in miniature. Viewed from outside, they are
 * scaled down to one block; when the globe is inside a globe, the interior transform is used
 * instead. Block and entity snapshots come from GlobeClientSections. Blocks are drawn through a
 * GlobeRenderView, so neighbours and light are taken from the snapshot. The base slab is drawn
 * afterwards. A static depth counter stops re-entrant render calls after three nested levels.
 */
package me.modmuss50.dg.neoforge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import java.util.Map;

import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.registry.ModBlocks;
import me.modmuss50.dg.neoforge.world.GlobeRegion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

public final class GlobeBlockEntityRenderer
        implements BlockEntityRenderer<GlobeBlockEntity> {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Shared by all instances and counts the render calls currently active. It is decremented in a
     * finally block so an exception cannot leave it raised.
     */
    private static int renderDepth;

    public GlobeBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    /**
     * Rendering is never culled by visibility or distance checks for either method.
     */
    @Override
    public boolean shouldRenderOffScreen(GlobeBlockEntity globe) {
        return true;
    }

    @Override
    public boolean shouldRender(GlobeBlockEntity globe, Vec3 cameraPosition) {
        return true;
    }

    @Override
    public AABB getRenderBoundingBox(GlobeBlockEntity globe) {
        // The culling bounds depend on the globe's position and on whether it sits inside a globe.
        return GlobeRenderTransform.renderBounds(globe.getBlockPos(), globe.isInsideGlobe());
    }

    @Override
    public void render(GlobeBlockEntity globe, float partialTick, PoseStack pose,
            MultiBufferSource buffers, int packedLight, int packedOverlay) {
        if (globe.getLevel() == null) {
            return;
        }
        boolean inner = globe.isInsideGlobe();
        // Depths 0, 1 and 2 render. A fourth nested call returns before the increment, so it has
        // nothing to undo.
        if (renderDepth > 2) {
            return;
        }
        renderDepth++;
        try {
            // A negative globe id skips the contents entirely, and only the base slab below is
            // drawn.
            if (globe.getGlobeId() >= 0) {
            pose.pushPose();
            if (inner) {
                GlobeRenderTransform.Transform transform = GlobeRenderTransform.forInterior();
                pose.translate(transform.offsetX(), transform.offsetY(), transform.offsetZ());
                pose.scale(transform.scale(), transform.scale(), transform.scale());
                } else {
                    // Exterior view: shrink the section down to one block
                    pose.translate(-0.03125D, 0.0D, -0.03125D);
                    // A scale of 0.0625 makes each section block one sixteenth of a block. The
                    // -0.03125 shift before it equals half of one scaled block on X and Z.
                    pose.scale(0.0625F, 0.0625F, 0.0625F);
                }
                Map<BlockPos, BlockState> snapshot = GlobeClientSections.get(
                        globe.getGlobeId(), inner);
                GlobeRenderDiagnostics.markRendered(globe.getGlobeId(), snapshot.size());
                // Interior views use full-bright light, while exterior views use the globe block's
                // own packed light.
                GlobeRenderView snapshotView = new GlobeRenderView(snapshot, globe.getLevel(),
                        globe.getBlockPos(), inner ? LightTexture.FULL_BRIGHT : packedLight);
                for (var entry : snapshot.entrySet()) {
                    BlockPos pos = entry.getKey();
                    // Only interior positions are drawn. Globe blocks are skipped so a globe is
                    // not redrawn inside its own snapshot.
                    if (!GlobeRegion.isInteriorBlock(pos.getX(), pos.getY(), pos.getZ())) {
                        continue;
                    }
                    if (entry.getValue().is(ModBlocks.GLOBE.get())) {
                        continue;
                    }
                    // When rendering the interior, skip the centre position (8,8,8)
                    if (inner && pos.getX() == 8 && pos.getY() == 8 && pos.getZ() == 8) {
                        continue;
                    }
                    pose.pushPose();
                    try {
                        // The snapshot keys are used directly as offsets inside the scaled pose.
                        pose.translate(pos.getX(), pos.getY(), pos.getZ());
                        GlobeBlockModelRenderer.renderInSnapshot(entry.getValue(), pos, snapshotView, pose, buffers);
                    } catch (RuntimeException | Error exception) {
                        // Logs the globe, dimension, position and state, then rethrows so the
                        // failure still surfaces. The finally block pops the per-block pose either
                        // way.
                        LOGGER.error("Globe snapshot block render failed: globeId={}, inner={}, dimension={}, blockPos={}, blockState={}",
                                globe.getGlobeId(), inner, globe.getLevel().dimension().location(), pos,
                                entry.getValue(), exception);
                        throw exception;
                    } finally {
                        pose.popPose();
                    }
                }
                for (GlobeClientSections.RenderedEntity rendered
                        : GlobeClientSections.getEntities(globe.getGlobeId(), inner)) {
                    pose.pushPose();
                    try {
                        // The entity position and yaw are interpolated with partialTick. The
                        // dispatcher then gets a zero offset because the pose has already been
                        // translated.
                        Vec3 position = rendered.position(partialTick);
                        pose.translate(position.x, position.y, position.z);
                        Minecraft.getInstance().getEntityRenderDispatcher().render(rendered.entity(),
                                0.0D, 0.0D, 0.0D, rendered.yaw(partialTick), partialTick, pose,
                                buffers, packedLight);
                    } catch (RuntimeException | Error exception) {
                        LOGGER.error("Globe snapshot entity render failed: globeId={}, inner={}, dimension={}, entityType={}, entityUuid={}",
                                globe.getGlobeId(), inner, globe.getLevel().dimension().location(),
                                rendered.entity().getType(), rendered.entity().getUUID(), exception);
                        throw exception;
                    } finally {
                        pose.popPose();
                    }
                }
                pose.popPose();
            }
            // Inside a globe, a stone layer one pixel thick is drawn at Y=1, plus a larger frame
            // slab of the base block.
            if (inner) {
                // Ground layer for the interior at Y=1
                pose.pushPose();
                pose.translate(0.0D, 1.0D, 0.0D);
                GlobeBaseModel.render(Blocks.STONE, pose, buffers, packedLight, packedOverlay);
                pose.popPose();
                pose.pushPose();
                // Shifting by -8 on X and Z, scaling by FRAME_SIZE and passing a thickness of
                // 1/FRAME_SIZE leaves the frame slab FRAME_SIZE wide but only one block thick.
                pose.translate(-8.0D, 0.0D, -8.0D);
                pose.scale(GlobeRegion.FRAME_SIZE, GlobeRegion.FRAME_SIZE, GlobeRegion.FRAME_SIZE);
                GlobeBaseModel.render(globe.getBaseBlock(), pose, buffers, packedLight, packedOverlay, 1.0F / GlobeRegion.FRAME_SIZE);
                pose.popPose();
            } else {
                // From outside, a base slab one pixel thick sits under the miniature.
                GlobeBaseModel.render(globe.getBaseBlock(), pose, buffers, packedLight, packedOverlay);
            }
        } finally {
            renderDepth--;
        }
    }
}
