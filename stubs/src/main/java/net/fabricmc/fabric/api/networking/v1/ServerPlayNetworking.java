// Stand-in for Fabric (host), written for this project's calls; not the real code.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    /** Over the local connection: the payload reaches the client's receiver as it is. */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        if (!PayloadTypeRegistry.playS2C().contains(payload.type().id()))
            throw new IllegalArgumentException("Payload " + payload.type().id() + " was not registered");
        // Delivered at once on the calling thread, without encoding or any network.
        ClientPlayNetworking.receive(payload);
    }
}
