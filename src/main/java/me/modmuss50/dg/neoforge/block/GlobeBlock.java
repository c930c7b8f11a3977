/*
 * Ties a globe's item data, interaction and drops to its block entity. Placing copies the base
 * block and globe id from the stack's custom data into the entity. Using the block on the server
 * hands the entity and player to the teleport service. A player breaking it drops a new globe item
 * built from the entity's base and id, so both survive a place-and-break round trip. Ticking runs
 * on the server only, through GlobeBlockEntityTicker.
 */
package me.modmuss50.dg.neoforge.block;

import com.mojang.serialization.MapCodec;

import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.registry.ModBlockEntities;
import me.modmuss50.dg.neoforge.registry.ModItems;
import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class GlobeBlock extends BaseEntityBlock {
    public GlobeBlock(Properties properties) {
        super(properties);
    }

    public static Properties createProperties() {
        // noOcclusion keeps the block from hiding the faces of its neighbours and from being
        // culled as a full opaque cube.
        return Properties.of().noOcclusion();
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // The codec has no fields, so every decode yields a new block with the default properties.
        return MapCodec.unit(() -> new GlobeBlock(createProperties()));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GlobeBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker, so tick logic runs on the server only. createTickerHelper
        // also returns null when the requested type is not the globe type.
        return level.isClientSide ? null : createTickerHelper(type, ModBlockEntities.GLOBE.get(), GlobeBlockEntityTicker::tick);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Teleporting happens only on the server and only when the entity at pos really is a
        // globe. SUCCESS is returned on both sides so the click counts as handled.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof GlobeBlockEntity globe) {
            GlobeTeleportService.use(globe, serverPlayer);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        // A stack without custom data, or a position with no globe entity, leaves the entity at
        // its defaults.
        if (customData != null && level.getBlockEntity(pos) instanceof GlobeBlockEntity globe) {
            CompoundTag tag = customData.copyTag();
            // If the id is missing, unparsable or unknown, getOptional finds nothing and the
            // entity keeps its current base block.
            ResourceLocation baseId = ResourceLocation.tryParse(tag.getString("base_block"));
            BuiltInRegistries.BLOCK.getOptional(baseId).ifPresent(globe::setBaseBlock);
            // A missing "globe_id" sets -1, the value a new entity starts with; plain crafted
            // stacks never carry the key.
            globe.setGlobeId(tag.contains("globe_id") ? tag.getInt("globe_id") : -1);
        }
    }

    @Override
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        // Super is not called here, so this popResource is the block's drop when a player breaks
        // it.
        if (blockEntity instanceof GlobeBlockEntity globe) {
            popResource(level, pos, ModItems.GLOBE.get().withBase(globe.getBaseBlock(), globe.getGlobeId()));
        }
    }
}
