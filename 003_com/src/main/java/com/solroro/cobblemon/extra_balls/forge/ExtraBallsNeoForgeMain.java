/*
 * Wires the mod into NeoForge. During item registration it builds the balls through BallFactory,
 * registers an item for each ball plus two potions and a ball swapper, and adds a tooltip
 * generator for this mod's items. The mod-bus tab handler fills two creative tabs from the same
 * static fields and factory map, so it depends on registration having run first. Game-bus
 * listeners added in the constructor call BallFactory.registerModelIfNotThere on server start and
 * on client login.
 */
package com.solroro.cobblemon.extra_balls.forge;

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

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("cobblemon_extra_balls")
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ExtraBallsNeoForgeMain {


    /**
     * These fields are set only inside the item registration callback and are null before it;
     * buildContents reads them.
     */
    public static Item XP_SYPHON_POTION;
    public static Item EV_SYPHON_POTION;
    public static Item BALL_SWAPPER;

    public ExtraBallsNeoForgeMain() {
        // Server start and client login are game bus events, which the mod bus subscriber above
        // does not take.
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, ExtraBallsNeoForgeMain::onServerStart);
        NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingIn.class, ExtraBallsNeoForgeMain::onServerJoined);
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        event.register(BuiltInRegistries.ITEM.key(), registry -> {
            // The mega_showdown check runs before BallFactory is initialised, so
            // CommonMain.modMegaLoaded is already set when the factory runs.
            CommonMain.modMegaLoaded = ModList.get().isLoaded("mega_showdown");
            if (CommonMain.modMegaLoaded) {
                CommonMain.LOGGER.info("Loaded compatibility with mega showdown.");
            }
            // initializeBalls runs before initializeItems. The callback given to initializeItems
            // registers one PokeBallItem per location and stores it on the ball's item field
            // before returning it.
            BallFactory.INSTANCE.initializeBalls();
            BallFactory.INSTANCE.initializeItems((loc,ball) -> {
                ball.item = Registry.register(BuiltInRegistries.ITEM, loc, new PokeBallItem(ball));
                return ball.item;
            });

            XP_SYPHON_POTION = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "xp_syphon_potion"), new XPSyphonPotion());
            EV_SYPHON_POTION = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "ev_syphon_potion"), new EVSyphonPotion());
            BALL_SWAPPER = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "ball_swapper"), new BallSwapper());

            // The generator builds only extra lines: it neither reads nor copies the incoming
            // tooltips list, and items outside this mod's namespace get an empty list.
            TooltipManager.INSTANCE.registerTooltipGenerator(new TooltipGenerator() {
                @Override
                public List<Component> generateTooltip(ItemStack stack, List<Component> tooltips) {
                    List<Component> extraballsTooltips = new ArrayList<>();
                    Item itm = stack.getItem();
                    Optional<ResourceKey<Item>> key = itm.builtInRegistryHolder().unwrapKey();
                    if (key.isPresent() && Objects.equals(key.get().location().getNamespace(), CommonMain.MOD_ID)) {
                        Language lang = Language.getInstance();
                        String lkey = stack.getDescriptionId() + ".tooltip";
                        if (itm instanceof PokeBallItem pk) {
                            // Ball items use a key built from the ball's own name, with slashes in
                            // the path turned into dots; e.g. namespace ns and path a/b give
                            // item.ns.a.b.tooltip.
                            lkey = "item."+pk.getPokeBall().getName().getNamespace()+"."+pk.getPokeBall().getName().getPath().replace('/','.')+".tooltip";
                        }
                        if (lang.has(lkey)) {
                            extraballsTooltips.add(Component.translatable(lkey).withColor(0x7f7f7f));
                        }
                        // Numbered lines are read as key_1, key_2 and so on until the first
                        // missing one, so a gap stops the scan. The base key is optional and does
                        // not affect the numbered ones.
                        int i = 1;
                        while(lang.has(lkey+"_"+i)) {
                            extraballsTooltips.add(Component.translatable(lkey+"_"+i).withColor(0x7f7f7f));
                            i++;
                        }
                    }
                    return extraballsTooltips;
                }
            });
        });
    }

    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        if(event.getTabKey() == CobblemonItemGroups.getUTILITY_ITEMS_KEY()) {
            // Balls are added in sorted key order so their place in the tab does not depend on map
            // iteration, followed by the ball swapper.
            BallFactory.INSTANCE.pokeBalls.keySet().stream().sorted().forEach(x -> event.accept(BallFactory.INSTANCE.pokeBalls.get(x).item()));
            event.accept(BALL_SWAPPER);
        }
        if(event.getTabKey() == CobblemonItemGroups.getCONSUMABLES_KEY() ) {
            event.accept(XP_SYPHON_POTION);
            event.accept(EV_SYPHON_POTION);
        }
    }

    /**
     * Both this handler and the login handler call registerModelIfNotThere, so in single player it
     * can run twice in one session.
     */
    public static void onServerStart(ServerStartedEvent event) {
        BallFactory.INSTANCE.registerModelIfNotThere();
    }
    public static void onServerJoined(ClientPlayerNetworkEvent.LoggingIn event) {
        BallFactory.INSTANCE.registerModelIfNotThere();
    }
}
