// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    /**
     * A fixed four-byte int here; the real VAR_INT writes one to five bytes.
     */
    StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
}
