/*
 * A client-to-server request holding only a globe id, encoded as one var-int. The mod answers it
 * by sending the sender the section for that id. The tests expect this only while the player
 * carries that globe, and no more than once per 20 ticks.
 */
package me.modmuss50.dg.neoforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record GlobeSectionRequestPayload(int globeId) implements CustomPacketPayload {
    public static final Type<GlobeSectionRequestPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("globedimension", "section_request"));
    public static final StreamCodec<FriendlyByteBuf, GlobeSectionRequestPayload> STREAM_CODEC = StreamCodec.ofMember(
            (payload, buffer) -> buffer.writeVarInt(payload.globeId()),
            buffer -> new GlobeSectionRequestPayload(buffer.readVarInt()));

    @Override
    public Type<GlobeSectionRequestPayload> type() {
        return TYPE;
    }
}
