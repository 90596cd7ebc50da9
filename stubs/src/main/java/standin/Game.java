// Stand-in game launcher: loads the mod as Forge would and plays typed commands.
package standin;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.loot.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.eventbus.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

public class Game {
    public static final List<String> LOG = new ArrayList<>();
    public static final List<KeyMapping> KEYS = new ArrayList<>();
    public static final List<IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();
    private static final Pattern DAMAGE_TYPE = Pattern.compile("data/([^/]+)/damage_type/([^/]+)\\.json");
    private static final String USAGE = "commands: give, use, rightclick, key, hold, release, sneak, spawn, look, facing, tp, motion, attack, jump,"
            + " fall, hurt, heal, eat, food, setblock, block, tick, loot, die, relog, tab, keys, entities, status (README.md tells their arguments)";

    public final ServerLevel server = new ServerLevel();
    public final Level client = new Level(true);
    public ServerPlayer player;
    public LocalPlayer localPlayer;
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final Random random = new Random();

    public static void main(String[] args) throws Exception {
        load(Path.of(args.length > 0 ? args[0] : "regulusmod/target/regulusmod-1.0.0.jar"));
        Game game = new Game();
        show("Type what you do, one command a line; help lists them.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) game.run(line);
    }

    public static void show(String line) {
        LOG.add(line);
        System.out.println(line);
    }

    // As Forge loads a mod
    public static void load(Path modFile) throws Exception {
        // Only the first [[mods]] entry of mods.toml is read, while Forge loads every mod that a
        // file declares.
        Path root = Files.isDirectory(modFile) ? modFile : FileSystems.newFileSystem(modFile).getPath("/");
        List<Config> mods = new TomlParser().parse(Files.readString(root.resolve("META-INF/mods.toml"))).get("mods");
        String modId = mods.get(0).get("modId");
        // Seeds just three damage types, one food item and a few translations, where the real game
        // fills these registries and languages from its full vanilla data.
        ForgeRegistry<DamageType> damageTypes = ForgeRegistry.of(Registries.f_268580_);
        for (String type : List.of("magic", "fall", "generic")) damageTypes.register(ResourceLocation.parse(type), new DamageType(type));
        ForgeRegistries.ITEMS.register(ResourceLocation.parse("apple"), new Item(new Item.Properties().food(4)));
        Component.LANGUAGE.putAll(Map.of("item.minecraft.apple", "Apple", "death.attack.fall", "%s hit the ground too hard", "death.attack.generic", "%s died"));

        ClassLoader loader = new URLClassLoader(new URL[]{modFile.toUri().toURL()}, Game.class.getClassLoader());
        List<Class<?>> classes = new ArrayList<>();
        Map<String, JsonObject> json = new HashMap<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.toList()) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class")) classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
                if (name.endsWith(".json")) json.put(name, JsonParser.parseString(Files.readString(file)).getAsJsonObject());
            }
        }
        EventBus modBus = new EventBus();
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        // Each registration event is posted once, whereas Forge fires RegisterEvent separately for
        // every registry.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterKeyMappingsEvent(KEYS));

        json.forEach((name, content) -> {
            Matcher damageType = DAMAGE_TYPE.matcher(name);
            if (name.matches("assets/[^/]+/lang/en_us\\.json")) content.entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            if (damageType.matches()) {
                damageTypes.register(ResourceLocation.fromNamespaceAndPath(damageType.group(1), damageType.group(2)), new DamageType(content.get("message_id").getAsString()));
            }
        });
        JsonObject global = json.get("data/forge/loot_modifiers/global_loot_modifiers.json");
        for (JsonElement entry : global == null ? List.<JsonElement>of() : global.getAsJsonArray("entries")) {
            ResourceLocation id = ResourceLocation.parse(entry.getAsString());
            JsonObject modifier = Objects.requireNonNull(json.get("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json"), "Missing loot modifier " + id);
            ResourceLocation type = ResourceLocation.parse(modifier.get("type").getAsString());
            LOOT_MODIFIERS.add(Objects.requireNonNull(ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).getValue(type), "No loot modifier " + type).parse(modifier));
        }
        show("[load] " + modId + " loaded from " + modFile.getFileName());
    }

    public Game() {
        minecraft.serverLevel = server;
        spawnPlayer();
        post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void spawnPlayer() {
        server.entities().remove(player);
        client.entities().remove(localPlayer);
        player = new ServerPlayer(server);
        if (localPlayer != null) player.setUUID(localPlayer.m_20148_());
        localPlayer = new LocalPlayer(client);
        localPlayer.setId(player.m_19879_());
        localPlayer.setUUID(player.m_20148_());
        server.entities().add(player);
        client.entities().add(localPlayer);
        minecraft.f_91074_ = localPlayer;
    }

    private static boolean post(Event event) { return MinecraftForge.EVENT_BUS.post(event); }

    private void both(Consumer<Player> action) {
        action.accept(player);
        action.accept(localPlayer);
    }

    private void tick() {
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        client.tick();
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // The server ticks on this same thread right after the client, whereas the game's
        // integrated server runs on a thread of its own.
        server.tick();
    }

    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        InteractionHand hand = InteractionHand.MAIN_HAND;
        try {
            switch (a[0]) {
                case "give" -> {
                    ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.path().equals(a[1]) || k.toString().equals(a[1]))
                            .map(ForgeRegistries.ITEMS::getValue).findFirst().orElseThrow());
                    both(p -> p.setItemInHand(hand, stack));
                    show("[hand] " + stack);
                }
                case "use" -> post(new PlayerInteractEvent.RightClickItem(player, hand));
                case "rightclick" -> post(switch (a[1]) {
                    case "block" -> new PlayerInteractEvent.RightClickBlock(player, hand);
                    case "entity" -> new PlayerInteractEvent.EntityInteract(player, hand);
                    default -> throw new NoSuchElementException();
                });
                case "key" -> {
                    key(a[1]).click();
                    tick();
                }
                case "hold", "release" -> key(a[1]).setDown(a[0].equals("hold"));
                case "sneak" -> both(p -> p.setShiftKeyDown(switch (a[1]) {
                    case "on" -> true;
                    case "off" -> false;
                    default -> throw new NoSuchElementException();
                }));
                case "spawn" -> spawn(a[1], vec(a, 2));
                case "look" -> minecraft.f_91076_ = a[1].equals("none") ? null : Optional.ofNullable(server.m_6815_(Integer.parseInt(a[1]))).orElseThrow();
                case "facing" -> both(p -> p.setLook(vec(a, 1)));
                case "tp" -> both(p -> p.setPos(vec(a, 1)));
                case "motion" -> both(p -> p.m_20256_(vec(a, 1)));
                case "attack" -> post(new InputEvent.InteractionKeyMappingTriggered(true));
                case "jump" -> {
                    for (Player p : List.of(localPlayer, player)) {
                        // Adds 0.42 to the current vertical motion; vanilla jumping sets the
                        // vertical motion to the jump power instead of adding to it.
                        p.m_20256_(p.m_20184_().m_82520_(0, 0.42, 0));
                        post(new LivingEvent.LivingJumpEvent(p));
                    }
                    show("[motion] " + localPlayer.m_20184_());
                }
                case "fall" -> {
                    float distance = Float.parseFloat(a[1]);
                    // Damage is ceil(distance - 3), so a fall of 5.5 deals 3; vanilla also
                    // subtracts Jump Boost levels and scales the result by a damage multiplier.
                    if (!post(new LivingFallEvent(player, distance)) && distance > 3) player.m_6469_(server.m_269111_().source("fall"), (float) Math.ceil(distance - 3));
                }
                case "hurt" -> player.m_6469_(server.m_269111_().source("generic"), Float.parseFloat(a[1]));
                case "heal" -> player.heal(Float.parseFloat(a[1]));
                case "eat" -> {
                    ItemStack food = player.getItemInHand(hand);
                    if (food.getCount() == 0 || !food.m_41720_().m_41472_()) throw new NoSuchElementException();
                    boolean clientCanceled = post(new LivingEntityUseItemEvent.Start(localPlayer, food));
                    // The food is eaten at once when neither Start event is canceled, where the
                    // game waits out the item's use duration and then fires a Finish event.
                    if (!post(new LivingEntityUseItemEvent.Start(player, food)) && !clientCanceled) {
                        player.m_36324_().eat(food.m_41720_().getNutrition());
                        food.m_41774_(1);
                        show("[eat] food " + player.m_36324_().m_38702_());
                    }
                }
                case "food" -> {
                    float saturation = Float.parseFloat(a[2]);
                    player.m_36324_().m_38705_(Integer.parseInt(a[1]));
                    player.m_36324_().m_38717_(saturation);
                }
                case "setblock" -> server.m_46597_(BlockPos.m_274446_(vec(a, 1)), switch (a[4]) {
                    case "water" -> Blocks.f_49990_.m_49966_();
                    case "lava" -> Blocks.f_49991_.m_49966_();
                    case "stone" -> Blocks.STONE.m_49966_();
                    case "air" -> Blocks.AIR.m_49966_();
                    default -> throw new NoSuchElementException();
                });
                case "block" -> show("[block] " + server.m_8055_(BlockPos.m_274446_(vec(a, 1))));
                case "tick" -> {
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
                }
                case "loot" -> {
                    ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
                    // Modifiers start from an empty list, as if the loot table dropped nothing,
                    // while in the game they receive the drops the table already generated.
                    for (IGlobalLootModifier modifier : LOOT_MODIFIERS) loot = modifier.apply(loot, new LootContext(ResourceLocation.parse(a[1]), random));
                    show("[loot] " + a[1] + ": " + (loot.isEmpty() ? "nothing" : loot));
                }
                case "die" -> {
                    Player old = player;
                    old.invalidateCaps();
                    spawnPlayer();
                    post(new PlayerEvent.Clone(player, old, true));
                    show("[chat] Player died and respawned");
                }
                case "relog" -> {
                    CompoundTag saved = player.saveCapabilities();
                    spawnPlayer();
                    player.loadCapabilities(saved);
                    post(new PlayerEvent.PlayerLoggedInEvent(player));
                    show("[chat] Player joined the game");
                }
                case "tab" -> {
                    ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.f_279569_);
                    for (ResourceLocation id : tabs.getKeys()) {
                        CreativeModeTab tab = tabs.getValue(id);
                        show("[tab] " + id + " \"" + tab.getDisplayName().getString() + "\", icon " + tab.getIconItem() + ", items " + tab.getDisplayItems());
                    }
                }
                case "keys" -> KEYS.forEach(k -> show("[key] " + k));
                case "entities" -> server.entities().forEach(e -> show("[entity] " + describe(e)));
                case "status" -> {
                    for (Player p : List.of(player, localPlayer)) {
                        show("[status] " + (p == player ? "server: " : "client: ") + describe(p) + ", food " + p.m_36324_().m_38702_() + "/" + p.m_36324_().m_38722_()
                                + ", effects " + p.getEffects().values() + ", fire " + p.getRemainingFireTicks() + ", motion " + p.m_20184_()
                                + ", hand " + p.getItemInHand(hand) + ", data " + p.saveCapabilities());
                    }
                }
                default -> show("[hint] " + USAGE);
            }
        } catch (NoSuchElementException | IndexOutOfBoundsException | NumberFormatException e) {
            show("[hint] " + USAGE);
        }
    }

    private KeyMapping key(String name) {
        return KEYS.stream().filter(k -> k.getName().endsWith("." + name)).findFirst().orElseThrow();
    }

    private static Vec3 vec(String[] a, int from) {
        return new Vec3(Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
    }

    private void spawn(String type, Vec3 pos) {
        Entity entity = switch (type) {
            case "villager" -> new AbstractVillager(server, "Villager");
            case "iron_golem" -> new IronGolem(server, "Iron Golem");
            case "snow_golem" -> new SnowGolem(server, "Snow Golem");
            case "wolf", "tamed_wolf" -> new TamableAnimal(server, "Wolf");
            case "horse", "tamed_horse" -> new AbstractHorse(server, "Horse");
            case "zombie" -> new LivingEntity(server, "Zombie");
            case "item" -> new Entity(server, "Item");
            default -> throw new NoSuchElementException();
        };
        if (entity instanceof TamableAnimal wolf) wolf.setTame(type.startsWith("tamed"));
        if (entity instanceof AbstractHorse horse) horse.setTamed(type.startsWith("tamed"));
        entity.setPos(pos);
        server.entities().add(entity);
        show("[spawn] " + describe(entity));
    }

    private static String describe(Entity e) {
        return e.m_19879_() + " " + e.m_5446_() + (e.isCustomNameVisible() ? " (name shown)" : "")
                + (e instanceof LivingEntity living ? ", health " + living.getHealth() : "") + ", at " + e.position();
    }
}
