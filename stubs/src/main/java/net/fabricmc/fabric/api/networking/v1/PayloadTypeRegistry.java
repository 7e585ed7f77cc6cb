// Stand-in for Fabric (host), written for this project's calls; not the real code.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** The payload types of one direction; a payload must be registered before it is sent. */
public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<Object> PLAY_S2C = new PayloadTypeRegistry<>();
    private final Map<ResourceLocation, StreamCodec<? super B, ?>> codecs = new HashMap<>();

    /**
     * Only the server-to-client play registry exists here; Fabric has one for each direction and
     * phase.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static PayloadTypeRegistry<net.minecraft.network.RegistryFriendlyByteBuf> playS2C() { return (PayloadTypeRegistry) PLAY_S2C; }

    public <T extends CustomPacketPayload> CustomPacketPayload.Type<T> register(CustomPacketPayload.Type<T> id, StreamCodec<? super B, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null) throw new IllegalArgumentException("Payload type " + id.id() + " is already registered");
        return id;
    }

    public boolean contains(ResourceLocation id) { return codecs.containsKey(id); }
    public java.util.Set<ResourceLocation> ids() { return codecs.keySet(); }
}
