package me.modmuss50.dg.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.registry.ModCreativeTabs;
import me.modmuss50.dg.neoforge.registry.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class GlobeItemTest extends HostTest {
    private ItemStack craft(Item... grid) {
        List<ItemStack> stacks = Arrays.stream(grid).map(item -> item == null ? ItemStack.EMPTY : new ItemStack(item)).toList();
        return server.getRecipeManager().craft(CraftingInput.of(3, 3, stacks), server.overworld());
    }

    private static CompoundTag data(ItemStack stack) {
        return stack.get(DataComponents.CUSTOM_DATA).copyTag();
    }

    @Test
    void glassAboveABaseBlockCraftsAGlobe() {
        ItemStack globe = craft(null, Items.GLASS, null, null, Items.OAK_PLANKS, null, null, null, null);
        assertTrue(globe.is(ModItems.GLOBE.get()));
        assertEquals("minecraft:oak_planks", data(globe).getString("base_block"));
        assertFalse(data(globe).contains("globe_id"));
    }

    @Test
    void recipeRefusesOtherGrids() {
        assertTrue(craft(Items.GLASS, null, null, Items.BARRIER, null, null, null, null, null).isEmpty(), "outside the tag");
        assertTrue(craft(null, null, null, Items.OAK_PLANKS, null, null, null, null, null).isEmpty(), "no glass");
        assertTrue(craft(Items.GLASS, Items.OAK_PLANKS, null, null, null, null, null, null, null).isEmpty(), "layout");
        assertTrue(craft(Items.GLASS, null, null, Items.OAK_PLANKS, null, null, Items.BIRCH_PLANKS, null, null).isEmpty(), "mixed");
    }

    @Test
    void creativeTabListsAGlobeForEachBaseBlock() {
        assertEquals("Globes", ModCreativeTabs.GLOBE.get().getDisplayName().getString());
        List<String> bases = ModCreativeTabs.GLOBE.get().getDisplayItems().stream()
                .filter(stack -> stack.is(ModItems.GLOBE.get()) && !data(stack).contains("globe_id"))
                .map(stack -> data(stack).getString("base_block")).toList();
        assertEquals(List.of("minecraft:stone", "minecraft:oak_planks", "minecraft:birch_planks", "minecraft:copper_block"), bases);
    }

    @Test
    void placedAndBrokenGlobeKeepsItsBaseAndId() {
        GlobeBlockEntity globe = placeGlobe(GLOBE, ModItems.GLOBE.get().withBase(Blocks.BIRCH_PLANKS, 3));
        assertEquals(Blocks.BIRCH_PLANKS, globe.getBaseBlock());
        assertEquals(3, globe.getGlobeId());
        assertTrue(player.gameMode.destroyBlock(GLOBE));
        List<ItemStack> drops = server.overworld().getEntities(null, new AABB(GLOBE)).stream()
                .map(entity -> ((ItemEntity) entity).getItem()).toList();
        assertEquals(1, drops.size());
        assertEquals("minecraft:birch_planks", data(drops.get(0)).getString("base_block"));
        assertEquals(3, data(drops.get(0)).getInt("globe_id"));
    }
}
