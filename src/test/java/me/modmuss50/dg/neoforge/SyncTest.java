package me.modmuss50.dg.neoforge;

import static me.modmuss50.dg.neoforge.client.GlobeClientSections.get;
import static me.modmuss50.dg.neoforge.client.GlobeClientSections.getEntities;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.modmuss50.dg.neoforge.client.GlobeClientSections;
import me.modmuss50.dg.neoforge.network.GlobeSectionPayload;
import me.modmuss50.dg.neoforge.network.GlobeSectionRequestPayload;
import me.modmuss50.dg.neoforge.registry.ModBlocks;
import me.modmuss50.dg.neoforge.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import org.junit.jupiter.api.Test;

class SyncTest extends HostTest {
    private static final BlockState STONE = Blocks.STONE.defaultBlockState();
    private static final Map<BlockPos, BlockState> ROOM_STONE = Map.of(new BlockPos(3, 1, 3), STONE);

    @Test
    void nearbyPlayersGetTheViewedArea() {
        int id = enterNewGlobe().getGlobeId();
        click(EXIT, ItemStack.EMPTY);
        globeLevel().setBlockAndUpdate(new BlockPos(3, 129, 3), STONE);
        LivingEntity pig = EntityType.PIG.create(globeLevel());
        pig.setPos(5.5, 129, 5.5);
        globeLevel().addFreshEntity(pig);
        section(id, false, null, 0, 0, 0);
        tick(1);
        assertEquals(Map.of(), get(id, false));
        assertEquals(List.of(pig.getUUID()), getEntities(id, false).stream().map(e -> e.entity().getUUID()).toList());
        tick(19);
        assertEquals(ROOM_STONE, get(id, false));

        player.teleportTo(server.overworld(), 30, 64, 3, Set.of(), 0, 0);
        section(id, false, null, 0, 0, 0);
        tick(20);
        assertEquals(Map.of(), get(id, false));
        assertEquals(List.of(), getEntities(id, false));

        server.overworld().setBlockAndUpdate(GLOBE.east(), STONE);
        click(GLOBE, ItemStack.EMPTY);
        tick(20);
        assertEquals(Map.of(new BlockPos(8, 8, 8), ModBlocks.GLOBE.get().defaultBlockState(), new BlockPos(9, 8, 8), STONE),
                get(id, true));
    }

    @Test
    void heldGlobesAreSentOnlyToTheirCarrierEvery20Ticks() {
        int id = enterNewGlobe().getGlobeId();
        globeLevel().setBlockAndUpdate(new BlockPos(3, 129, 3), STONE);
        ItemStack item = ModItems.GLOBE.get().withBase(Blocks.OAK_PLANKS, id);
        section(id, false, null, 0, 0, 0);
        player.getInventory().offhand.set(0, item);
        Minecraft.getInstance().getItemRenderer().renderStatic(item, ItemDisplayContext.GUI, 0, 0, new PoseStack(),
                type -> new BufferBuilder(), null, 0);
        assertEquals(ROOM_STONE, get(id, false));

        section(id, false, null, 0, 0, 0);
        PacketDistributor.sendToServer(new GlobeSectionRequestPayload(id));
        assertEquals(Map.of(), get(id, false));
        player.getInventory().offhand.set(0, ItemStack.EMPTY);
        tick(20);
        PacketDistributor.sendToServer(new GlobeSectionRequestPayload(id));
        assertEquals(Map.of(), get(id, false));
    }

    private static CompoundTag entity(String type, UUID uuid, double x) {
        CompoundTag entry = new CompoundTag();
        entry.putString("type", type);
        entry.putString("uuid", uuid.toString());
        entry.putDouble("x", x);
        CompoundTag data = new CompoundTag();
        data.putString("UUID", uuid.toString());
        entry.put("data", data);
        return entry;
    }

    @Test
    void clientSectionsKeepInteriorBlocksAndReuseEntities() {
        section(700, false, Blocks.STONE, 3, 1, 3);
        CompoundTag blocks = new CompoundTag();
        for (int i = 0; i <= 3375; i++) {
            CompoundTag entry = new CompoundTag();
            entry.put("state", NbtUtils.writeBlockState(STONE));
            entry.putLong("pos", BlockPos.asLong(5, 1, 5));
            blocks.put("block_" + i, entry);
        }
        UUID pig = UUID.randomUUID();
        CompoundTag entities = new CompoundTag();
        entities.put("a", entity("minecraft:pig", pig, 1));
        entities.put("b", entity("minecraft:player", UUID.randomUUID(), 1));
        entities.put("c", entity("unknown:thing", UUID.randomUUID(), 1));
        GlobeClientSections.accept(new GlobeSectionPayload(700, false, true, true, blocks, entities));
        assertEquals(ROOM_STONE, get(700, false), "more than 3375 entries");
        GlobeClientSections.accept(new GlobeSectionPayload(700, false, false, true, null, entities));
        GlobeClientSections.RenderedEntity shown = getEntities(700, false).get(0);
        entities.put("a", entity("minecraft:pig", pig, 2));
        GlobeClientSections.accept(new GlobeSectionPayload(700, false, false, true, null, entities));
        assertEquals(List.of(shown), getEntities(700, false));
        assertEquals(2, shown.position(1.0F).x);
    }
}
