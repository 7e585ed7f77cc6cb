// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.client;

/** Cobblemon's client; its coded assets are not loaded here. */
public final class CobblemonClient {
}
