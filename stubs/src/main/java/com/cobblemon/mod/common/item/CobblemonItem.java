// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.item;

import net.minecraft.world.item.Item;

public class CobblemonItem extends Item {
    public CobblemonItem(Properties properties) { super(properties); }
}
