/*
 * Holds per-globe state: a numeric globe id, the block drawn as its base, and an optional return
 * position and dimension. Each setter marks the entity changed so its chunk gets saved.
 * saveAdditional and loadAdditional use the same four keys. The client update tag and packet reuse
 * the full save, so clients see the same fields as the server. isInsideGlobe reports whether this
 * entity sits in the dimension named by GlobeTeleportService.GLOBE_DIMENSION.
 */
package me.modmuss50.dg.neoforge.block.entity;

import me.modmuss50.dg.neoforge.registry.ModBlockEntities;
import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class GlobeBlockEntity extends BlockEntity {
    /**
     * Stays -1 until set. GlobeBlockItem leaves negative ids out of item data, so an entity at -1
     * drops an item with no "globe_id".
     */
    private int globeId = -1;
    /**
     * Used when no base has been set, and when a saved base id no longer resolves.
     */
    private Block baseBlock = Blocks.OAK_PLANKS;
    /**
     * Both return fields stay null until setReturnLocation runs, and they are saved only as a
     * pair.
     */
    private BlockPos returnPos;
    private ResourceKey<Level> returnDimension;

    public GlobeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GLOBE.get(), pos, state);
    }

    public int getGlobeId() {
        return globeId;
    }

    public void setGlobeId(int globeId) {
        this.globeId = globeId;
        setChanged();
    }

    public Block getBaseBlock() {
        return baseBlock;
    }

    public void setBaseBlock(Block baseBlock) {
        this.baseBlock = baseBlock;
        setChanged();
    }

    public BlockPos getReturnPos() {
        return returnPos;
    }

    public ResourceKey<Level> getReturnDimension() {
        return returnDimension;
    }

    public void setReturnLocation(BlockPos returnPos, ResourceKey<Level> returnDimension) {
        // immutable() keeps a mutable position from the caller from changing the stored point
        // later.
        this.returnPos = returnPos.immutable();
        this.returnDimension = returnDimension;
        setChanged();
    }

    public boolean isInsideGlobe() {
        // Returns false while the entity is not yet attached to a level.
        return level != null && level.dimension().equals(GlobeTeleportService.GLOBE_DIMENSION);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("globe_id", globeId);
        tag.putString("base_block", BuiltInRegistries.BLOCK.getKey(baseBlock).toString());
        // Return data is written only when both parts are set, and loadAdditional reads it only
        // when both keys exist.
        if (returnPos != null && returnDimension != null) {
            tag.putLong("return_pos", returnPos.asLong());
            tag.putString("return_dimension", returnDimension.location().toString());
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // getInt alone would give 0 for a missing key, and 0 is the first id handed out (the tests
        // see globe 0), so -1 is used explicitly.
        globeId = tag.contains("globe_id") ? tag.getInt("globe_id") : -1;
        // A missing, malformed or unregistered base id falls back to oak planks, matching the
        // field's default.
        baseBlock = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.tryParse(tag.getString("base_block")))
                .orElse(Blocks.OAK_PLANKS);
        if (tag.contains("return_pos") && tag.contains("return_dimension")) {
            returnPos = BlockPos.of(tag.getLong("return_pos"));
            // Unlike tryParse above, ResourceLocation.parse throws on a malformed id.
            returnDimension = ResourceKey.create(Registries.DIMENSION,
                    ResourceLocation.parse(tag.getString("return_dimension")));
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The client receives the whole saved tag, so client-side renderers can read the id, base
        // and return data.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // create(this) builds the packet from getUpdateTag, so block updates carry the same full
        // tag.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
