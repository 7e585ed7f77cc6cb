/*
 * Client-bound payload carrying only a block position under the id
 * cobblemon_breeding_api:egg_laid; CODEC writes the position with BlockPos.STREAM_CODEC and
 * rebuilds the record from it. NeoforgeMain's handler plays an egg sound at that position.
 */
package com.solroro.cobblemon.breeding.api.common.records;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record EggLaidUpdatePacket(BlockPos pos) implements CustomPacketPayload {
    public static final ResourceLocation EGG_LAID_PACKET_ID = ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_api", "egg_laid");
    public static final Type<EggLaidUpdatePacket> ID = new Type<>(EGG_LAID_PACKET_ID);
    public static final StreamCodec<RegistryFriendlyByteBuf, EggLaidUpdatePacket> CODEC = StreamCodec.composite(BlockPos.STREAM_CODEC,
            EggLaidUpdatePacket::pos, EggLaidUpdatePacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
