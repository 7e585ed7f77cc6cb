/*
 * Registers the mod's Poké Ball items and three extra items when the game starts, puts them into
 * Cobblemon's creative tabs, adds a gray tooltip generator for items in the mod's namespace, and
 * triggers ball model registration from several client and server events. Balls are built first by
 * BallFactory. Each ball's item is then created and registered through a callback that also stores
 * it on the ball. The tab code later reads those stored items from BallFactory's pokeBalls map.
 */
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
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * One class serves as both the common and the client entry point; the client side only hooks
 * events.
 */
public class ExtraBallsFabricMain implements ModInitializer, ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Model registration runs on every server join and on every render-state invalidation, so
        // it can run many times in one session.
        ClientPlayConnectionEvents.JOIN.register(((listener, pkt, mc) ->
            BallFactory.INSTANCE.registerModelIfNotThere()
        ));
        InvalidateRenderStateCallback.EVENT.register(() -> BallFactory.INSTANCE.registerModelIfNotThere());
    }

    @Override
    public void onInitialize() {
        // The flag is set before any ball or item is created.
        CommonMain.modMegaLoaded = FabricLoader.getInstance().isModLoaded("mega_showdown");

        if (CommonMain.modMegaLoaded) {
            CommonMain.LOGGER.info("Loaded compatibility with mega showdown.");
        }

        // Balls must exist before initializeItems can build items for them; the callback registers
        // one PokeBallItem per location and returns it.
        BallFactory.INSTANCE.initializeBalls();
        BallFactory.INSTANCE.initializeItems(
                (loc, ball) -> {
                    // Keeping the registered item on the ball lets the tab callback below get it
                    // back through item().
                    ball.item = Registry.register(BuiltInRegistries.ITEM, loc, new PokeBallItem(ball));
                    return ball.item;
                }
        );

        final Item xpPot = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "xp_syphon_potion"), new XPSyphonPotion());
        final Item evPot = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "ev_syphon_potion"), new EVSyphonPotion());
        final Item ballSwapper = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "ball_swapper"), new BallSwapper());

        // Ball keys are sorted so the tab order does not depend on the map's iteration order; the
        // ball swapper always comes after the balls.
        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.getUTILITY_ITEMS_KEY()).register(itemGroup -> {
            BallFactory.INSTANCE.pokeBalls.keySet().stream().sorted()
                    .forEach(x -> itemGroup.accept(BallFactory.INSTANCE.pokeBalls.get(x).item()));
            itemGroup.accept(ballSwapper);
        });

        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.getCONSUMABLES_KEY()).register(input -> {
            input.accept(xpPot);
            input.accept(evPot);
        });

        TooltipManager.INSTANCE.registerTooltipGenerator(new TooltipGenerator() {
            @Override
            public List<Component> generateTooltip(ItemStack stack, List<Component> tooltips) {
                List<Component> extraballsTooltips = new ArrayList<>();
                Item itm = stack.getItem();
                // Items without a registry key, and items from other namespaces, get an empty
                // list.
                Optional<ResourceKey<Item>> key = itm.builtInRegistryHolder().unwrapKey();
                if (key.isPresent() && Objects.equals(key.get().location().getNamespace(), CommonMain.MOD_ID)) {
                    Language lang = Language.getInstance();
                    // For items that are not balls, the key is the description id plus ".tooltip".
                    String lkey = stack.getDescriptionId() + ".tooltip";

                    // For balls, the key comes from the ball's name, with slashes turned into
                    // dots: a name "ns:a/b" gives "item.ns.a.b.tooltip".
                    if (itm instanceof PokeBallItem pk) {
                        lkey = "item." + pk.getPokeBall().getName().getNamespace() +
                                "." +
                                pk.getPokeBall().getName().getPath().replace('/', '.') +
                                ".tooltip";
                    }

                    // The base line is added only when the language has a translation for it.
                    if (lang.has(lkey)) {
                        extraballsTooltips.add(Component.translatable(lkey).withColor(0x7F7F7F));
                    }

                    // Numbered lines are read from _1 upward and stop at the first missing key: if
                    // _1 and _2 exist and _3 does not, two lines are added, and if _1 is missing,
                    // no numbered lines are added at all.
                    int i = 1;
                    while(lang.has(lkey + "_" + i)) {
                        extraballsTooltips.add(Component.translatable(lkey+ "_" + i).withColor(0x7F7F7F));
                        i++;
                    }
                }
                return extraballsTooltips;
            }
        });

        // Model registration also runs once each time a server finishes starting.
        ServerLifecycleEvents.SERVER_STARTED.register((server) -> {
            BallFactory.INSTANCE.registerModelIfNotThere();
        });
    }
}
