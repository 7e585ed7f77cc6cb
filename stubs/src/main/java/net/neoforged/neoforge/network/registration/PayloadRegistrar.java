// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Registers payloads with their handlers; the local connection hands each payload to its client handler. */
public class PayloadRegistrar {
    private static final Map<ResourceLocation, IPayloadHandler<?>> TO_CLIENT = new HashMap<>();
    /**
     * The codec is ignored, so payloads pass as objects and are never encoded, unlike NeoForge.
     */
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (TO_CLIENT.putIfAbsent(type.id(), handler) != null) throw new IllegalArgumentException("Payload type " + type.id() + " is already registered");
        return this;
    }

    public static java.util.Set<ResourceLocation> toClientIds() { return TO_CLIENT.keySet(); }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void deliverToClient(T payload) {
        IPayloadHandler<T> handler = (IPayloadHandler<T>) TO_CLIENT.get(payload.type().id());
        if (handler == null) throw new IllegalArgumentException("Payload " + payload.type().id() + " was not registered");
        handler.handle(payload, () -> Minecraft.getInstance().player);
    }
}
