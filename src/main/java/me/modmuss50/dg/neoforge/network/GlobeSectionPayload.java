/*
 * Carries one globe section from server to client. It holds the globe id, whether the view is the
 * inner or outer one, flags for which parts are included, and block and entity data as compound
 * tags. The decoder reads the fields in exactly the order write emits them, so the two must change
 * together.
 */
package me.modmuss50.dg.neoforge.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record GlobeSectionPayload(int globeId, boolean inner, boolean hasBlocks, boolean hasEntities,
                                  CompoundTag blocks, CompoundTag entities) implements CustomPacketPayload {
    public static final Type<GlobeSectionPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("globedimension", "section"));
    public static final StreamCodec<FriendlyByteBuf, GlobeSectionPayload> STREAM_CODEC = StreamCodec.ofMember(
            GlobeSectionPayload::write,
            buffer -> new GlobeSectionPayload(buffer.readVarInt(), buffer.readBoolean(), buffer.readBoolean(),
                    buffer.readBoolean(), buffer.readNbt(), buffer.readNbt()));

    private void write(FriendlyByteBuf buffer) {
        // A var-int keeps ids 0 to 127 to a single byte.
        buffer.writeVarInt(globeId);
        buffer.writeBoolean(inner);
        buffer.writeBoolean(hasBlocks);
        buffer.writeBoolean(hasEntities);
        // writeNbt accepts a null tag, as when the matching has-flag is false, and readNbt returns
        // null for it.
        buffer.writeNbt(blocks);
        buffer.writeNbt(entities);
    }

    @Override
    public Type<GlobeSectionPayload> type() {
        return TYPE;
    }
}
