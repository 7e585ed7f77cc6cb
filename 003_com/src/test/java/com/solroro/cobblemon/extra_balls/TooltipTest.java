package com.solroro.cobblemon.extra_balls;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.client.tooltips.TooltipManager;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** On the loader of each subclass: the registered generator gives this mod's items their grey language lines. */
abstract class TooltipTest {
    /**
     * Every line must be grey (0x7F7F7F); only the text is returned.
     */
    static List<String> lines(Item item) {
        List<Component> lines = TooltipManager.INSTANCE.generateTooltip(new ItemStack(item), new ArrayList<>());
        lines.forEach(c -> assertEquals(0x7F7F7F, c.getStyle().getColor()));
        return lines.stream().map(Component::getString).toList();
    }

    /** The test language file adds _1, _2 and _4 to the citrine ball: _3 is missing, so _4 is not shown. */
    @Test
    void givesTheModsItemsTheirLanguageLines() {
        assertEquals(List.of("1.5x catch rate", "Line 1", "Line 2"), lines(ItemsHost.item("balls/dyed/great/citrine_ball")));
        assertEquals(List.of("Turns a party Pokémon's EVs into vitamins, mochi and feathers"), lines(ItemsHost.item("ev_syphon_potion")));
        // An item outside this mod's namespace gets no lines.
        assertEquals(List.of(), lines(Items.GLASS_BOTTLE));
    }
}
