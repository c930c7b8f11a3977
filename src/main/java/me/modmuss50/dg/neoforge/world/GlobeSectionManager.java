package me.modmuss50.dg.neoforge.world;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.network.GlobeSectionPayload;
import me.modmuss50.dg.neoforge.registry.ModItems;
import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

public final class GlobeSectionManager {
    private static final Map<UUID, Long> LAST_ITEM_REQUEST_TICK = new HashMap<>();

    private GlobeSectionManager() {
    }

    public static void updateAndSync(GlobeBlockEntity globe, boolean includeBlocks) {
        if (!(globe.getLevel() instanceof ServerLevel source)) {
            return;
        }

        GlobeManager manager = GlobeManager.get(source);
        if (!manager.isAllocated(globe.getGlobeId())) {
            return;
        }

        // An inner globe shows the outside world around its return position. Any other globe shows
        // its room in the globe dimension.
        boolean inner = globe.isInsideGlobe();
        ServerLevel viewed = inner
                ? (globe.getReturnDimension() == null ? null : source.getServer().getLevel(globe.getReturnDimension()))
                : source.getServer().getLevel(GlobeTeleportService.GLOBE_DIMENSION);
        if (viewed == null) {
            return;
        }

        BlockPos origin;
        if (inner) {
            if (globe.getReturnPos() == null) {
                return;
            }
            // FRAME_SIZE / 2 is 8, so the return position sits at (8, 8, 8) within the captured
            // frame.
            origin = globe.getReturnPos().offset(
                    -(GlobeRegion.FRAME_SIZE / 2),
                    -(GlobeRegion.FRAME_SIZE / 2),
                    -(GlobeRegion.FRAME_SIZE / 2)
            );
        } else {
            origin = GlobeTeleportService.globeOrigin(globe.getGlobeId());
        }

        // A squared distance of 64 means within 8 blocks of the globe's corner. Returning early
        // here keeps chunks from being force-loaded when nobody is watching.
        boolean hasNearbyPlayers = source.players().stream()
                .anyMatch(player -> player.distanceToSqr(Vec3.atLowerCornerOf(globe.getBlockPos())) < 64.0D);
        if (!hasNearbyPlayers) {
            return;
        }

        manager.keepDimensionLoaded(globe.getGlobeId());
        // The payload is built once and shared by every nearby player.
        GlobeSectionPayload payload = createPayload(globe.getGlobeId(), inner, viewed, origin, includeBlocks, true);
        for (ServerPlayer player : source.players()) {
            if (player.distanceToSqr(Vec3.atLowerCornerOf(globe.getBlockPos())) < 64.0D) {
                PacketDistributor.sendToPlayer(player, payload);
            }
        }
    }

    public static void sendItemSection(ServerPlayer player, int globeId) {
        // Only the main inventory and offhand are searched for a globe item carrying this id.
        if (!playerCarriesGlobeId(player, globeId)) {
            return;
        }

        // At most one item section request per player every 20 ticks
        long now = player.getServer().overworld().getGameTime();
        // The default of -20 lets a player's first request pass.
        long lastRequest = LAST_ITEM_REQUEST_TICK.getOrDefault(player.getUUID(), -20L);
        // With a last request at tick 100, tick 119 is rejected and tick 120 is allowed. If the
        // clock reads lower than the stored tick, the request is allowed.
        if (now >= lastRequest && now - lastRequest < 20L) {
            return;
        }
        // The tick is recorded before the allocation and dimension checks, so a request that fails
        // later still starts the cooldown.
        LAST_ITEM_REQUEST_TICK.put(player.getUUID(), now);

        GlobeManager manager = GlobeManager.get(player.serverLevel());
        if (!manager.isAllocated(globeId)) {
            return;
        }

        ServerLevel viewed = player.getServer().getLevel(GlobeTeleportService.GLOBE_DIMENSION);
        if (viewed == null) {
            return;
        }

        manager.keepDimensionLoaded(globeId);
        PacketDistributor.sendToPlayer(player, createPayload(globeId, false, viewed,
                GlobeTeleportService.globeOrigin(globeId), true, true));
    }

    private static boolean playerCarriesGlobeId(ServerPlayer player, int globeId) {
        for (ItemStack stack : player.getInventory().items) {
            if (hasGlobeId(stack, globeId)) {
                return true;
            }
        }
        for (ItemStack stack : player.getInventory().offhand) {
            if (hasGlobeId(stack, globeId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasGlobeId(ItemStack stack, int globeId) {
        if (!stack.is(ModItems.GLOBE.get())) {
            return false;
        }
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        // A missing globe_id reads as 0.
        return customData != null && customData.copyTag().getInt("globe_id") == globeId;
    }

    private static GlobeSectionPayload createPayload(int globeId, boolean inner, ServerLevel viewed, BlockPos origin,
                                                     boolean includeBlocks, boolean includeEntities) {
        CompoundTag blocks = new CompoundTag();
        int blockCount = 0;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        if (includeBlocks) {
            // Only the 15 by 15 by 15 buildable volume is scanned, at most 3375 blocks. Air is
            // skipped.
            for (int x = GlobeRegion.BLOCK_INTERIOR_MIN; x <= GlobeRegion.BLOCK_INTERIOR_MAX; x++) {
                for (int y = GlobeRegion.BLOCK_INTERIOR_MIN; y <= GlobeRegion.BLOCK_INTERIOR_MAX; y++) {
                    for (int z = GlobeRegion.BLOCK_INTERIOR_MIN; z <= GlobeRegion.BLOCK_INTERIOR_MAX; z++) {
                        cursor.set(origin.getX() + x, origin.getY() + y, origin.getZ() + z);
                        BlockState state = viewed.getBlockState(cursor);
                        if (!state.isAir()) {
                            CompoundTag block = new CompoundTag();
                            block.put("state", NbtUtils.writeBlockState(state));
                            // Positions are packed relative to the origin, so the client needs no
                            // world coordinates.
                            block.putLong("pos", BlockPos.asLong(x, y, z));
                            blocks.put("block_" + blockCount++, block);
                        }
                    }
                }
            }
        }

        CompoundTag entities = new CompoundTag();
        int entityCount = 0;
        AABB captureBounds = new AABB(
                origin.getX(),
                origin.getY(),
                origin.getZ(),
                origin.getX() + GlobeRegion.FRAME_SIZE,
                origin.getY() + GlobeRegion.FRAME_SIZE,
                origin.getZ() + GlobeRegion.FRAME_SIZE
        );
        for (Entity entity : includeEntities ? viewed.getEntities(null, captureBounds) : List.<Entity>of()) {
            // The loop uses continue rather than break, so at most 32 entities are sent. Players
            // are never included.
            if (entity instanceof Player || entity.isRemoved() || entityCount >= 32) {
                continue;
            }
            CompoundTag data = new CompoundTag();
            entity.saveWithoutId(data);
            // Riders are dropped, so the size check measures only this entity.
            data.remove("Passengers");
            // Entities whose SNBT exceeds 8192 characters are skipped rather than truncated.
            if (data.toString().length() > 8192) {
                continue;
            }
            CompoundTag entry = new CompoundTag();
            entry.putString("type", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
            entry.putString("uuid", entity.getStringUUID());
            entry.putFloat("yaw", entity.getYRot());
            entry.putFloat("pitch", entity.getXRot());
            // Positions are relative to the frame origin, matching GlobeRegion.isInEntityCapture's
            // range.
            entry.putDouble("x", entity.getX() - origin.getX());
            entry.putDouble("y", entity.getY() - origin.getY());
            entry.putDouble("z", entity.getZ() - origin.getZ());
            entry.put("data", data);
            entities.put("entity_" + entityCount++, entry);
        }

        return new GlobeSectionPayload(globeId, inner, includeBlocks, includeEntities, blocks, entities);
    }
}
