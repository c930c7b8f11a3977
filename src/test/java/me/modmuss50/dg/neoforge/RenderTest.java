package me.modmuss50.dg.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class RenderTest extends HostTest {
    private static int renderItem(ItemStack stack) {
        BufferBuilder buffer = new BufferBuilder();
        Minecraft.getInstance().getItemRenderer().renderStatic(stack, ItemDisplayContext.GUI, 0, 0, new PoseStack(),
                type -> buffer, null, 0);
        return buffer.vertices.size();
    }

    @Test
    void globesDrawTheirRoomAndExitsTheOutside() {
        GlobeBlockEntity globe = enterNewGlobe();
        GlobeBlockEntity exit = (GlobeBlockEntity) globeLevel().getBlockEntity(EXIT);
        section(globe.getGlobeId(), false, null, 0, 0, 0);
        int empty = render(globe).vertices.size();
        section(globe.getGlobeId(), false, Blocks.STONE, 3, 1, 3);
        assertEquals(empty + 24, render(globe).vertices.size());

        section(globe.getGlobeId(), true, Blocks.STONE, 9, 8, 8);
        assertTrue(render(exit).vertices.contains(new Vector3f(24.5F, 16, 8.5F)), "16x scale");

        section(globe.getGlobeId(), false, Blocks.WATER, 3, 1, 3);
        BufferBuilder liquid = new BufferBuilder();
        Minecraft.getInstance().getBlockEntityRenderDispatcher().render(globe, 0.0F, new PoseStack(),
                type -> type == RenderType.translucent() ? liquid : new BufferBuilder());
        assertEquals(24, liquid.vertices.size());
        for (Vector3f vertex : liquid.vertices) {
            assertTrue(vertex.x >= 0.15625F && vertex.x <= 0.21875F && vertex.y >= 0.0625F && vertex.y <= 0.125F, vertex.toString());
        }
    }

    @Test
    void itemsDrawTheirBaseAndTheirSection() {
        assertEquals(24, renderItem(ModItems.GLOBE.get().withBase(Blocks.STONE)));
        section(800, false, Blocks.STONE, 3, 1, 3);
        assertEquals(48, renderItem(ModItems.GLOBE.get().withBase(Blocks.STONE, 800)));
        section(801, false, Blocks.GRASS_BLOCK, 3, 1, 3);
        String warnings = log(() -> {
            assertEquals(48, renderItem(ModItems.GLOBE.get().withBase(Blocks.STONE, 801)));
            assertEquals(48, renderItem(ModItems.GLOBE.get().withBase(Blocks.STONE, 801)));
        });
        assertEquals(1, warnings.split("minecraft:grass_block uses a color handler", -1).length - 1, warnings);
    }

    @Test
    void diagnosticsReportOnceASecondInTheGlobeDimension() {
        enterNewGlobe();
        tick(19);
        assertEquals("", log(Minecraft.getInstance()::tick));
        tick(1);
        assertTrue(log(Minecraft.getInstance()::tick).contains("[Globe diagnostics] id="));
        click(EXIT, ItemStack.EMPTY);
        tick(20);
        assertEquals("", log(Minecraft.getInstance()::tick));
    }

    @Test
    void heldItemCheckPassesAndStopsTheClient() {
        System.setProperty("globedimension.verifyHeldItem", "true");
        System.setProperty("globedimension.exitAfterHeldItemVerification", "true");
        try {
            assertTrue(log(Minecraft.getInstance()::tick).contains("[Globe held item verification] PASS"));
            assertFalse(Minecraft.getInstance().isRunning());
        } finally {
            System.clearProperty("globedimension.verifyHeldItem");
            System.clearProperty("globedimension.exitAfterHeldItemVerification");
        }
    }
}
