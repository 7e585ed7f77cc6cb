// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // The player is ignored; NeoForge sends to that player's connection.
        PayloadRegistrar.deliverToClient(payload);
        for (CustomPacketPayload p : payloads) PayloadRegistrar.deliverToClient(p);
    }
}
