/*
 * Client-side check that a globe item draws extra geometry once its interior has blocks. It runs
 * once, when the globedimension.verifyHeldItem property is set, on the first tick that has no
 * loading overlay and has an item renderer. It feeds GlobeClientSections a fake section holding
 * one stone block, then renders a plank globe with no id and one bound to that id in five display
 * contexts and compares the vertex counts. A second payload for the same id is always sent
 * afterwards.
 */
package me.modmuss50.dg.neoforge.test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;

import me.modmuss50.dg.neoforge.client.GlobeClientSections;
import me.modmuss50.dg.neoforge.network.GlobeSectionPayload;
import me.modmuss50.dg.neoforge.registry.ModItems;
import me.modmuss50.dg.neoforge.world.GlobeManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.slf4j.Logger;

@EventBusSubscriber(modid = "globedimension", value = Dist.CLIENT)
public final class GlobeHeldItemRuntimeChecks {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Set before any work, so the check runs at most once per game run, even when it throws.
     */
    private static boolean checked;

    private GlobeHeldItemRuntimeChecks() {
    }

    @SubscribeEvent
    public static void check(ClientTickEvent.Post event) {
        if (checked || !Boolean.getBoolean("globedimension.verifyHeldItem")) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        // While a loading overlay is shown or the item renderer is missing, the check waits and
        // tries again on a later tick.
        if (minecraft.getOverlay() != null || minecraft.getItemRenderer() == null) {
            return;
        }
        checked = true;

        // The built stack and the fake section share this id, which links the rendered item to the
        // stone block below.
        int id = GlobeManager.MAX_GLOBE_ID;
        ItemStack empty = ModItems.GLOBE.get().withBase(Blocks.OAK_PLANKS);
        ItemStack built = ModItems.GLOBE.get().withBase(Blocks.OAK_PLANKS, id);
        CompoundTag blocks = new CompoundTag();
        CompoundTag block = new CompoundTag();
        block.put("state", NbtUtils.writeBlockState(Blocks.STONE.defaultBlockState()));
        block.putLong("pos", BlockPos.asLong(8, 1, 8));
        blocks.put("block_0", block);
        // One stone block at (8, 1, 8), stored under block_0, is handed in as a section payload
        // for this id, so the built stack has content to draw.
        GlobeClientSections.accept(new GlobeSectionPayload(id, false, true, false, blocks, new CompoundTag()));

        try {
            boolean holdMyItems = ModList.get().isLoaded("holdmyitemsnf");
            if (holdMyItems) {
                // The hook is looked up by name, so this class does not link against the optional
                // mod; a missing class or method ends in the catch below.
                Method method = Class.forName("de.bene2212.holdmyitemsnf.util.RenderHelper")
                        .getMethod("shouldRenderCustom", ItemStack.class);
                for (ItemStack stack : new ItemStack[] {empty, built}) {
                    // Both globe stacks must get FALSE from the hook and plain stone must get
                    // TRUE, so that only globes are exempted.
                    if (!Boolean.FALSE.equals(method.invoke(null, stack))) {
                        throw new IllegalStateException("Hold My Items bypasses the globe item renderer");
                    }
                }
                if (!Boolean.TRUE.equals(method.invoke(null, Items.STONE.getDefaultInstance()))) {
                    throw new IllegalStateException("The compatibility patch changed normal stone handling");
                }
            }
            for (ItemDisplayContext context : new ItemDisplayContext[] {
                    ItemDisplayContext.FIRST_PERSON_RIGHT_HAND,
                    ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                    ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                    ItemDisplayContext.THIRD_PERSON_LEFT_HAND,
                    ItemDisplayContext.GUI
            }) {
                Counter emptyOutput = render(minecraft, empty, context);
                Counter builtOutput = render(minecraft, built, context);
                // A context passes when the empty globe draws at least one vertex and the built
                // one draws strictly more; for example, 24 and 24 fails while 24 and 48 passes.
                if (emptyOutput.vertices == 0 || builtOutput.vertices <= emptyOutput.vertices) {
                    throw new IllegalStateException("Missing globe geometry in " + context
                            + ": empty=" + emptyOutput.vertices + ", built=" + builtOutput.vertices);
                }
                LOGGER.info(
                        "[Globe held item verification] context={}, emptyVertices={}, builtVertices={}",
                        context,
                        emptyOutput.vertices,
                        builtOutput.vertices
                );
            }
            LOGGER.info(
                    "[Globe held item verification] PASS: holdMyItems={}, empty/built, five display contexts",
                    holdMyItems
            );
        } catch (ReflectiveOperationException exception) {
            // Reflection failures are rethrown unchecked with their cause, so a broken lookup
            // fails the check and is not skipped.
            throw new IllegalStateException("Cannot verify Hold My Items globe compatibility", exception);
        } finally {
            // Sent in finally, so it follows both a pass and a failure: an empty payload for the
            // same id with its fourth flag set.
            GlobeClientSections.accept(new GlobeSectionPayload(
                    id,
                    false,
                    true,
                    true,
                    new CompoundTag(),
                    new CompoundTag()
            ));
        }

        // Quitting after a pass needs a second property; a failure throws before it reaches this
        // point.
        if (Boolean.getBoolean("globedimension.exitAfterHeldItemVerification")) {
            minecraft.stop();
        }
    }

    // Renders the stack into a vertex counter at full brightness.
    private static Counter render(Minecraft minecraft, ItemStack stack, ItemDisplayContext context) {
        Counter counter = new Counter();
        // Every render type maps to the same counter, so vertices from all layers are added
        // together.
        minecraft.getItemRenderer().renderStatic(
                stack,
                context,
                LightTexture.FULL_BRIGHT,
                OverlayTexture.NO_OVERLAY,
                new PoseStack(),
                type -> counter,
                null,
                0
        );
        return counter;
    }

    /**
     * Counts only addVertex calls and drops all other attributes, so only vertex totals are
     * compared.
     */
    private static final class Counter implements VertexConsumer {
        int vertices;

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices++;
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            return this;
        }
    }
}
