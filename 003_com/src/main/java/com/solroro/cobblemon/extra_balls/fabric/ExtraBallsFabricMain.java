package com.solroro.cobblemon.extra_balls.fabric;

import com.cobblemon.mod.common.client.tooltips.TooltipGenerator;
import com.cobblemon.mod.common.client.tooltips.TooltipManager;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import com.solroro.cobblemon.extra_balls.CommonMain;
import com.solroro.cobblemon.extra_balls.balls.BallFactory;
import com.solroro.cobblemon.extra_balls.items.BallSwapper;
import com.solroro.cobblemon.extra_balls.items.EVSyphonPotion;
import com.solroro.cobblemon.extra_balls.items.XPSyphonPotion;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.InvalidateRenderStateCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ExtraBallsFabricMain implements ModInitializer, ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Model registration is triggered from several hooks (joining a server, render-state
        // invalidation, asset reload, server start), so it must tolerate being called repeatedly.
        ClientPlayConnectionEvents.JOIN.register(((listener, pkt, mc) ->
            BallFactory.INSTANCE.registerModelIfNotThere()
        ));
        InvalidateRenderStateCallback.EVENT.register(() -> BallFactory.INSTANCE.registerModelIfNotThere());
    }

    @Override
    public void onInitialize() {
        // Set before initializeBalls runs, so the flag already holds its final value while balls
        // and items are created.
        CommonMain.modMegaLoaded = FabricLoader.getInstance().isModLoaded("mega_showdown");

        if (CommonMain.modMegaLoaded) {
            CommonMain.LOGGER.info("Loaded compatibility with mega showdown.");
        }

        BallFactory.INSTANCE.initializeBalls();
        BallFactory.INSTANCE.initializeItems(
                (loc, item) -> {
                    // The registered item is stored on the ball entry and also returned to the
                    // factory.
                    item.item = class_2378.method_10230(class_7923.field_41178, loc, new PokeBallItem(item));
                    return item.item;
                }
        );

        final class_1792 xpPot = class_2378.method_10230(class_7923.field_41178, new class_2960(CommonMain.MOD_ID, "xp_syphon_potion"), new XPSyphonPotion());
        final class_1792 evPot = class_2378.method_10230(class_7923.field_41178, new class_2960(CommonMain.MOD_ID, "ev_syphon_potion"), new EVSyphonPotion());
        final class_1792 ballSwapper = class_2378.method_10230(class_7923.field_41178, new class_2960(CommonMain.MOD_ID, "ball_swapper"), new BallSwapper());

        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.getUTILITY_ITEMS_KEY()).register(itemGroup -> {
            // Keys are sorted so the tab order stays the same from run to run, whatever the map's
            // iteration order.
            BallFactory.INSTANCE.pokeBalls.keySet().stream().sorted()
                    .forEach(x -> itemGroup.method_45421(BallFactory.INSTANCE.pokeBalls.get(x).item()));
            itemGroup.method_45421(ballSwapper);
        });

        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.getCONSUMABLES_KEY()).register(input -> {
            input.method_45421(xpPot);
            input.method_45421(evPot);
        });

        TooltipManager.INSTANCE.registerTooltipGenerator(new TooltipGenerator() {
            @Override
            public List<class_2561> generateTooltip(class_1799 stack, List<class_2561> tooltips) {
                // Items from other namespaces, or items with no registry key, get an empty list.
                List<class_2561> extraballsTooltips = new ArrayList<>();
                class_1792 itm = stack.method_7909();
                Optional<class_5321<class_1792>> key = itm.method_40131().method_40230();
                if (key.isPresent() && Objects.equals(key.get().method_29177().method_12836(), CommonMain.MOD_ID)) {
                    class_2477 lang = class_2477.method_10517();
                    String lkey = stack.method_7922() + ".tooltip";

                    if (itm instanceof PokeBallItem pk) {
                        // A ball named "mod:a/b" gives the key "item.mod.a.b.tooltip".
                        lkey = "item." + pk.getPokeBall().getName().method_12836() +
                                "." +
                                pk.getPokeBall().getName().method_12832().replace('/', '.') +
                                ".tooltip";
                    }

                    if (lang.method_4678(lkey)) {
                        extraballsTooltips.add(class_2561.method_43471(lkey).method_54663(0x7F7F7F));
                    }

                    // Numbered lines are read from _1 upward and stop at the first missing index.
                    // If _2 is absent, _3 and later are never shown.
                    int i = 1;
                    while(lang.method_4678(lkey + "_" + i)) {
                        extraballsTooltips.add(class_2561.method_43471(lkey+ "_" + i).method_54663(0x7F7F7F));
                        i++;
                    }
                }
                return extraballsTooltips;
            }
        });

        // Also runs on a dedicated or integrated server start, where the client hooks above do not
        // fire.
        ServerLifecycleEvents.SERVER_STARTED.register((server) -> {
            BallFactory.INSTANCE.registerModelIfNotThere();
        });
    }
}
