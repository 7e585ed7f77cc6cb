/*
 * Loads the mods on the class path as Fabric or NeoForge would, chosen by the first argument. It
 * then prints the entries whose namespace is a loaded mod id from each registry, the client
 * payload ids, the creative tabs, Cobblemon's ball map and the model posers. load prepares the
 * server, player and client, then hands off to loadFabric or loadNeoForge. Both read each mod's
 * metadata file, order the mods with dependencyOrder, fire that loader's entry points and events,
 * and return the order in a Started. Any further arguments are Pokémon property strings that breed
 * spawns beside an egg basket before it ticks for an egg and a hatch.
 */
package example;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.pokeball.PokeBalls;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.VaryingModelRepository;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.items.PokemonEgg;
import java.io.File;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Plays the loader on the stand-in host: loads the mods on the class path as Fabric or NeoForge would, prints what they
 * registered, then, given Pokémon as property strings, breeds them in an egg basket and hatches an egg.
 */
public class Main {

    /** What a start leaves: the server with its player, the mods in load order, and each creative tab's entries. */
    public record Started(MinecraftServer server, ServerPlayer player, List<String> modIds, Map<ResourceLocation, List<ItemStack>> tabs) { }

    public static void main(String[] args) throws Exception {
        // args[0] must be fabric or neoforge; load throws on anything else.
        Started started = load(args[0]);
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.values()) {
            // Only ids in a loaded mod's namespace are kept, so the host's and Minecraft's own
            // entries are left out; a registry with none prints nothing.
            List<String> ids = registry.keySet().stream().filter(id -> started.modIds().contains(id.getNamespace())).map(Object::toString).toList();
            if (!ids.isEmpty()) System.out.println(registry.key().location().getPath() + ": " + String.join(", ", ids));
        }
        // Fabric's play S2C payload ids, or the NeoForge registrar's client-bound ids, as the
        // loader in use keeps them.
        java.util.Set<ResourceLocation> payloads = args[0].equals("fabric") ? PayloadTypeRegistry.playS2C().ids() : PayloadRegistrar.toClientIds();
        System.out.println("payload: " + String.join(", ", payloads.stream().filter(id -> started.modIds().contains(id.getNamespace())).map(Object::toString).toList()));
        // Tabs come in the order load filled them, each line listing only the mods' items.
        started.tabs().forEach((tab, stacks) -> {
            List<String> ids = stacks.stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()))
                    .filter(id -> started.modIds().contains(id.getNamespace())).map(Object::toString).toList();
            if (!ids.isEmpty()) System.out.println("tab " + tab + ": " + String.join(", ", ids));
        });
        // The mods' balls in Cobblemon's ball map, each with its PokeBallItem under its id; then the mods' model posers.
        List<String> balls = PokeBalls.all().stream().filter(b -> started.modIds().contains(b.getName().getNamespace())
                && BuiltInRegistries.ITEM.get(b.getName()) instanceof PokeBallItem i && i.getPokeBall() == b).map(b -> b.getName().toString()).toList();
        if (!balls.isEmpty()) System.out.println("poke_ball: " + String.join(", ", balls));
        List<String> posers = VaryingModelRepository.INSTANCE.getPosers().keySet().stream().filter(id -> started.modIds().contains(id.getNamespace())).map(Object::toString).toList();
        if (!posers.isEmpty()) System.out.println("poser: " + String.join(", ", posers));
        // Every argument after the first is a property string handed to breed.
        if (args.length > 1) breed(started, List.of(args).subList(1, args.length));
    }

    /** Creates config/ when missing, then loads each mod on the class path as the named loader ("fabric" or "neoforge") does. */
    public static Started load(String loader) throws Exception {
        // config/ exists before any mod's initializer runs.
        Files.createDirectories(Path.of("config"));
        // The host itself (Cobblemon) is loaded first: its items and creative tabs exist before any mod starts.
        Collections.singletonList(CobblemonItems.INSTANCE);
        CobblemonItemGroups.getBLOCKS_KEY();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Player"));
        Minecraft client = Minecraft.getInstance();
        // The client gets its own level and a player with the server player's profile, so client
        // entry points and join events have both.
        client.level = new ClientLevel();
        client.player = new Player(client.level, player.getGameProfile());
        client.level.addFreshEntity(client.player);
        Map<ResourceLocation, List<ItemStack>> tabs = new LinkedHashMap<>();
        List<String> modIds;
        if (loader.equals("fabric")) modIds = loadFabric(server, tabs);
        else if (loader.equals("neoforge")) modIds = loadNeoForge(server, tabs);
        else throw new IllegalArgumentException("Loader must be fabric or neoforge, not " + loader);
        // The player enters the overworld and the player list only after the loader's start events
        // have fired.
        server.overworld().addFreshEntity(player);
        server.getPlayers().add(player);
        return new Started(server, player, modIds, tabs);
    }

    private static List<String> loadFabric(MinecraftServer server, Map<ResourceLocation, List<ItemStack>> tabs) throws Exception {
        Map<String, JsonObject> mods = new LinkedHashMap<>();
        // Every fabric.mod.json on the class path is read and keyed by its id; a repeated id keeps
        // the last file found.
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(r).getAsJsonObject();
                mods.put(mod.get("id").getAsString(), mod);
            }
        }
        // Dependency keys such as the game or the host that are not mods on the class path are
        // ignored by dependencyOrder.
        List<String> order = dependencyOrder(mods.keySet(), id -> mods.get(id).has("depends") ? mods.get(id).getAsJsonObject("depends").keySet() : List.of());
        order.forEach(FabricLoader.getInstance()::addMod);
        // All main entry points of every mod run, in dependency order, before any client entry
        // point.
        for (String side : List.of("main", "client")) {
            for (String id : order) {
                JsonObject entrypoints = mods.get(id).getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(side)) continue;
                for (JsonElement e : entrypoints.getAsJsonArray(side)) {
                    // Each entry point class must have a no-argument constructor.
                    Object entrypoint = Class.forName(e.getAsString()).getDeclaredConstructor().newInstance();
                    if (side.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
        for (ResourceLocation tab : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            // Each tab gets a fresh entries collector; the mods' modify-entries listeners fill it
            // and its display stacks are kept.
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            ItemGroupEvents.modifyEntriesEvent(tabKey(tab)).invoker().modifyEntries(entries);
            tabs.put(tab, entries.getDisplayStacks());
        }
        // Server-started and client-join events come last, after every entry point and tab event.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(Minecraft.getInstance());
        return order;
    }

    private static List<String> loadNeoForge(MinecraftServer server, Map<ResourceLocation, List<ItemStack>> tabs) throws Exception {
        Map<String, List<String>> dependencies = new LinkedHashMap<>();
        Map<String, List<Class<?>>> classes = new LinkedHashMap<>();
        // In multiline mode this matches each line starting with modId = "..."; the first match is
        // the mod's own id and later matches are taken as its dependencies.
        Pattern modId = Pattern.compile("^modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            String toml;
            try (var in = url.openStream()) { toml = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            Matcher m = modId.matcher(toml);
            // The file is read whole as UTF-8 and its first modId line names the mod.
            m.find();
            String id = m.group(1);
            List<String> deps = new ArrayList<>();
            while (m.find()) deps.add(m.group(1));
            dependencies.put(id, deps);
            // Classes are listed from the jar or folder that holds this toml.
            classes.put(id, classesBeside(url));
        }
        List<String> order = dependencyOrder(dependencies.keySet(), dependencies::get);
        order.forEach(ModList.get()::addMod);
        // One bus stands for the mods' own buses; an @EventBusSubscriber class goes on the bus it names.
        IEventBus modBus = new EventBus(true);
        for (String id : order) {
            for (Class<?> c : classes.get(id)) {
                // A @Mod class is built with its no-argument constructor, in the order its class
                // file was listed.
                if (c.isAnnotationPresent(Mod.class)) c.getDeclaredConstructor().newInstance();
                EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
                // A subscriber naming the MOD bus goes on the shared mod bus; any other goes on
                // NeoForge's game bus.
                if (subscriber != null) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }
        }
        // One RegisterEvent per registry, so each mod's handlers can register into every registry.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.values()) modBus.post(new RegisterEvent(registry.key()));
        modBus.post(new RegisterPayloadHandlersEvent());
        for (ResourceLocation tab : BuiltInRegistries.CREATIVE_MODE_TAB.keySet())
            tabs.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tabKey(tab))).getEntries());
        // Server-started and client login events come last, on the game bus.
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        return order;
    }

    /** The mods in an order where each comes after the mods on the class path that it depends on. */
    private static List<String> dependencyOrder(java.util.Collection<String> ids, java.util.function.Function<String, java.util.Collection<String>> dependsOn) {
        // Repeated passes over ids: a pass adds each id whose dependencies among ids are already
        // placed, and ids outside the set are ignored. Example: ids [a, b], a depends on b: pass
        // one skips a and adds b, pass two adds a, giving [b, a].
        List<String> order = new ArrayList<>();
        while (order.size() < ids.size()) {
            for (String id : ids)
                if (!order.contains(id) && dependsOn.apply(id).stream().noneMatch(d -> ids.contains(d) && !order.contains(d))) order.add(id);
        }
        return order;
    }

    /** The classes of the jar or folder that holds the given META-INF file. */
    private static List<Class<?>> classesBeside(URL metaFile) throws Exception {
        List<String> names = new ArrayList<>();
        // For a jar, every .class entry name, already slash-separated.
        if (metaFile.getProtocol().equals("jar")) {
            ((JarURLConnection) metaFile.openConnection()).getJarFile().stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
        } else {
            // The META-INF file sits two levels below the root, so two getParent calls give the
            // folder the class paths are relative to.
            Path root = new File(metaFile.toURI()).toPath().getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/')).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        // Drops ".class" (6 characters) and turns slashes into dots; initialize false loads each
        // class without running its static initialisers.
        for (String name : names) classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Main.class.getClassLoader()));
        return classes;
    }

    private static ResourceKey<CreativeModeTab> tabKey(ResourceLocation tab) {
        // Looks the tab up by id and then takes its resource key; an id without a key throws.
        return BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(BuiltInRegistries.CREATIVE_MODE_TAB.get(tab)).orElseThrow();
    }

    /** Places a basket, spawns the Pokémon beside it as the player's, waits for eggs, takes them out below and hatches one. */
    static void breed(Started started, List<String> pokemon) {
        ServerLevel level = started.server().overworld();
        ServerPlayer player = started.player();
        // The basket stands at the origin at height 64, and the player two blocks away on each
        // horizontal axis.
        BlockPos basketPos = new BlockPos(0, 64, 0);
        player.setPos(2, 64, 2);
        level.setBlockAndUpdate(basketPos, CommonMain.BASKET_BLOCK.defaultBlockState());
        WorldlyContainer basket = (WorldlyContainer) level.getBlockEntity(basketPos);
        for (int i = 0; i < pokemon.size(); i++) {
            // Each string is parsed into a Pokémon owned by the player and spawned one block
            // further along x than the last, starting at x 1.5.
            Pokemon p = PokemonProperties.Companion.parse(pokemon.get(i)).create();
            p.setOwnerUUID(player.getUUID());
            PokemonEntity entity = new PokemonEntity(level, p);
            entity.setPos(1.5 + i, 64, 0.5);
            level.addFreshEntity(entity);
            System.out.println("spawned " + p);
        }
        // Up to 20 × 20 × 150 = 60000 ticks, 50 minutes at 20 ticks per second, stopping as soon
        // as the basket holds anything.
        for (int tick = 0; tick < 20 * 20 * 150 && basket.isEmpty(); tick++) started.server().tick();
        List<ItemStack> eggs = new ArrayList<>();
        for (int slot : basket.getSlotsForFace(Direction.DOWN)) {
            ItemStack stack = basket.getItem(slot);
            // Only slots exposed to the bottom face that allow taking downward are used, one item
            // taken from each.
            if (!stack.isEmpty() && basket.canTakeItemThroughFace(slot, stack, Direction.DOWN)) eggs.add(basket.removeItem(slot, 1));
        }
        if (eggs.isEmpty()) throw new IllegalStateException("no egg was laid");
        for (ItemStack egg : eggs) System.out.println("egg: " + egg.get(PokemonEgg.POKEMON_PROPERTIES));
        // Prints every Pokémon entity left in the level after breeding.
        for (var e : level.getEntities()) if (e instanceof PokemonEntity pe) System.out.println("after breeding " + pe.getPokemon());
        Minecraft.getInstance().level.getPlayedSounds().forEach(s -> System.out.println("client played " + s));
        // The eggs go into the player's inventory, and the server ticks up to 72000 ticks, one
        // hour, until the party holds a Pokémon.
        eggs.forEach(player.getInventory()::add);
        var party = Cobblemon.INSTANCE.getStorage().getParty(player.getUUID(), player.registryAccess());
        for (int tick = 0; tick < 20 * 60 * 60 && party.occupied() == 0; tick++) started.server().tick();
        // An empty party after the wait means no egg hatched.
        if (party.occupied() == 0) throw new IllegalStateException("no egg hatched");
        for (Pokemon p : party) System.out.println("party: " + p);
    }
}
