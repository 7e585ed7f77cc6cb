// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.item.battle;

/** An item usable from the battle bag. */
public interface BagItem {
}
