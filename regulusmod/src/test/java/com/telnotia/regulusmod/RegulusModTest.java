/*
 * JUnit tests that load the compiled mod once, then give each test a fresh Game, clear the shared
 * static Game.LOG and drive the game with text commands through run. Checks read either the lines
 * the game logs (chat, action bar, sounds, blocks, particles) or the RegulusPlayerData capability
 * of the server player or of game.localPlayer. The spawn helper reads the new entity's id from the
 * last log line, so it must run right after the spawn command logs. Many tests call activatePower
 * first, because the abilities checked here run with the power on.
 */
package com.telnotia.regulusmod;

import static org.junit.jupiter.api.Assertions.*;

import com.telnotia.regulusmod.capability.RegulusPlayerData;
import com.telnotia.regulusmod.capability.RegulusProvider;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

class RegulusModTest {
    private Game game;

    /**
     * Runs once for the class and loads the mod from target/classes, so the main sources must be
     * compiled before these tests run.
     */
    @BeforeAll
    static void loadMod() throws Exception { Game.load(Path.of("target/classes")); }

    @BeforeEach
    void startWorld() {
        game = new Game();
        // LOG is static and outlives each Game, so without clearing it, lines from earlier tests
        // would satisfy assertShown and inflate count.
        Game.LOG.clear();
    }

    private void run(String... commands) { for (String command : commands) game.run(command); }
    /**
     * Counts only exact whole-line matches; a line that merely contains the text is not counted.
     */
    private long count(String line) { return Game.LOG.stream().filter(line::equals).count(); }
    /**
     * Checks only that each line appears somewhere in LOG; order and repeats are not checked.
     */
    private void assertShown(String... lines) { for (String line : lines) assertTrue(Game.LOG.contains(line), line); }
    /**
     * Matches the last lines.length entries in order; with two expected lines it compares LOG
     * entries size-2 and size-1. If LOG is shorter than the list, subList throws instead of
     * failing an assertion.
     */
    private void assertLast(String... lines) { assertEquals(List.of(lines), Game.LOG.subList(Game.LOG.size() - lines.length, Game.LOG.size())); }
    private RegulusPlayerData data() { return data(game.player); }

    /**
     * Gives null when the player carries no PLAYER_REGULUS capability; the one-slot array lets the
     * lambda pass the value out, since a lambda cannot assign a local variable.
     */
    private static RegulusPlayerData data(Player player) {
        RegulusPlayerData[] found = new RegulusPlayerData[1];
        player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> found[0] = data);
        return found[0];
    }

    private Entity spawn(String mob, String at) {
        run("spawn " + mob + " " + at);
        // Takes the second space-separated word of the last log line as the entity id and passes
        // it to game.server.m_6815_; anything logged between the spawn command and this line would
        // break the parse.
        return game.server.m_6815_(Integer.parseInt(Game.LOG.get(Game.LOG.size() - 1).split(" ")[1]));
    }

    /**
     * Sneak plus toggle_power while looking at the spawned mob's id is the give-heart gesture;
     * sneak is released afterwards so later keys act normally.
     */
    private void giveHeartTo(String mob, String at) { run("sneak on", "look " + spawn(mob, at).m_19879_(), "key toggle_power", "sneak off"); }
    /**
     * The use on a held Lion's Heart unlocks the power before toggle_power turns it on; this use
     * is also a right-click, which starts the attack wait seen in the wind tests.
     */
    private void activatePower() { run("give lions_heart", "use", "key toggle_power"); }

    @Test
    void loadRegistersEverything() {
        Item heart = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("regulusmod:lions_heart"));
        assertEquals(1, heart.getMaxStackSize());
        assertEquals(Rarity.EPIC, heart.getRarity());
        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("regulusmod:wind_slash")));
        // The count of 5 pins the number of message types on the channel, so adding or removing a
        // packet means changing this number.
        assertEquals(5, NetworkRegistry.CHANNELS.get(ResourceLocation.parse("regulusmod:messages")).messageCount());
        assertTrue(RegulusProvider.PLAYER_REGULUS.isRegistered());
        run("tab", "keys");
        assertLast("[tab] regulusmod:regulus_tab \"Regulus Mod\", icon 1 Lion's Heart, items [1 Lion's Heart]", "[key] Super Jump [C] Regulus Mod",
                "[key] Attack Mode [Z] Regulus Mod", "[key] Stop Time / Give Heart [X] Regulus Mod");
    }

    @Test
    void lionsHeartOnlyInDungeonChestsByChance() {
        // Each table is rolled 50 times; the dungeon table must show both a heart and an empty
        // roll, while all 50 weaponsmith rolls must be empty.
        for (int i = 0; i < 50; i++) run("loot minecraft:chests/simple_dungeon", "loot minecraft:chests/village/village_weaponsmith");
        assertShown("[loot] minecraft:chests/simple_dungeon: [1 Lion's Heart]", "[loot] minecraft:chests/simple_dungeon: nothing");
        assertEquals(50, count("[loot] minecraft:chests/village/village_weaponsmith: nothing"));
    }

    @Test
    void heartUnlocksThePowerOnceFromTheMainHand() {
        run("give lions_heart");
        // An off-hand right-click is posted straight to the event bus and must not unlock
        // anything.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(game.player, InteractionHand.OFF_HAND));
        assertFalse(data().isPowerUnlocked());
        // Only one "already have" line is expected, so the first heart must be used up by the
        // unlock and the second use has nothing to act on; the heart given afterwards stays in
        // hand when used again.
        run("use", "use", "give lions_heart", "use");
        assertTrue(data().isPowerUnlocked());
        assertShown("[chat] The power of Regulus is yours", "[sound] minecraft:block.end_portal.spawn pitch 1.0");
        assertEquals("1 Lion's Heart", game.player.getItemInHand(InteractionHand.MAIN_HAND).toString());
        assertEquals(1, count("[chat] You already have the power"));
    }

    @Test
    void xStopsAndRestartsTimeOnceUnlocked() {
        // Pressing toggle_power while locked only gives the locked message; food 15 3 sets the
        // food and saturation expected to be stored when time stops.
        run("key toggle_power", "food 15 3");
        activatePower();
        assertTrue(data().isPowerActive() && data(game.localPlayer).isPowerActive());
        assertEquals(15, data().getStoredFood());
        assertEquals(3.0F, data().getStoredSaturation());
        run("key toggle_power");
        assertFalse(data().isPowerActive() || data(game.localPlayer).isPowerActive());
        // -1 is the stored-food value expected once the power is off.
        assertEquals(-1, data().getStoredFood());
        assertShown("[actionbar] Power locked: use a Lion's Heart", "[actionbar] Time stopped", "[sound] regulusmod:power_activate pitch 1.0",
                "[actionbar] Your heart beats again", "[sound] minecraft:block.beacon.deactivate pitch 0.5");
    }

    @Test
    void zFlipsAttackMode() {
        run("key toggle_attack", "key toggle_attack");
        assertShown("[chat] Attack mode on", "[chat] Attack mode off");
        assertFalse(data().isAttackMode());
    }

    @Test
    void windAttackCutsAlongTheLookWithAttackModeOnly() {
        LivingEntity zombie = (LivingEntity) spawn("zombie", "0.5 64 8");
        Entity item = spawn("item", "0.5 64 12");
        activatePower();
        // Without attack mode the attack must do nothing, so the zombie keeps its full 20 health.
        run("setblock 0 65 18 stone", "attack");
        assertEquals(20.0F, zombie.getHealth());
        // tick 6 clears the wait started by the use inside activatePower; the cut then kills the
        // zombie 7.5 blocks ahead, pushes the item 11.5 blocks ahead along +z at speed 2.0, breaks
        // the stone at z 18 and leaves 20 single sweep particles.
        run("key toggle_attack", "tick 6", "attack", "block 0 65 18");
        assertEquals(0.0F, zombie.getHealth());
        assertEquals(2.0, item.m_20184_().f_82481_);
        assertShown("[block] minecraft:air", "[sound] regulusmod:wind_slash pitch 1.0");
        assertEquals(20, count("[particles] minecraft:sweep_attack x1"));
    }

    @Test
    void windAttackWaitsFiveTicksAfterARightClick() {
        LivingEntity zombie = (LivingEntity) spawn("zombie", "0.5 64 8");
        activatePower();
        // Expected outcomes: the attack 5 ticks after the block right-click and the attack 1 tick
        // after the entity right-click both leave the zombie at 20; only the attack 6 ticks after
        // the entity right-click kills it.
        run("key toggle_attack", "rightclick block", "tick 5", "attack", "rightclick entity", "tick", "attack");
        assertEquals(20.0F, zombie.getHealth());
        run("tick 5", "attack");
        assertEquals(0.0F, zombie.getHealth());
    }

    @Test
    void shiftXGivesAndTakesTheHeart() {
        giveHeartTo("villager", "0.5 64 2");
        // Wives are kept as entity UUIDs; the first is resolved through game.server.m_8791_ to
        // check the name the gesture gives it.
        Entity villager = game.server.m_8791_(data().getWives().get(0));
        assertEquals("wife 1 (gold)", villager.m_5446_().toString());
        assertTrue(villager.isCustomNameVisible());
        // Repeating the gesture on the same wife takes the heart back, so the wife list empties
        // and the name is shown in gray.
        run("sneak on", "key toggle_power");
        assertTrue(data().getWives().isEmpty());
        assertShown("[actionbar] You gave your heart to wife 1 (red)", "[actionbar] You took your heart from wife 1 (gray)");
    }

    @Test
    void shiftXOnlyForTamedPetsGolemsAndVillagersInReach() {
        // All eight mobs share one spot 1.5 blocks ahead and are each picked by id through look.
        for (String mob : List.of("iron_golem", "snow_golem", "tamed_wolf", "tamed_horse", "wolf", "horse", "zombie", "item")) giveHeartTo(mob, "0.5 64 2");
        // The villager at z 9, 8.5 blocks ahead, is expected not to become a wife, so the 4 wives
        // are the two golems and the two tamed animals.
        giveHeartTo("villager", "0.5 64 9");
        run("sneak on", "look none", "key toggle_power");
        assertEquals(4, data().getWivesCount());
        assertEquals(2, count("[actionbar] Tame it first (yellow)"));
        assertEquals(1, count("[actionbar] It cannot hold your heart (yellow)"));
        assertEquals(2, count("[actionbar] §eOlhe para uma entidade viva para entregar seu coração."));
    }

    @Test
    void stoppedHeartFailsFarFromWivesAndCalmsNearThem() {
        activatePower();
        // After 159 ticks the stress is expected at 160, one above the ticks run, together with 8
        // heartbeat sounds and a speed effect.
        run("food 6 1", "tick 159");
        assertEquals(160, data().getHeartStress());
        assertEquals(20, game.player.m_36324_().m_38702_());
        assertTrue(game.player.m_21023_(MobEffects.f_19596_));
        assertEquals(8, count("[sound] minecraft:entity.warden.heartbeat pitch 1.0"));
        // hurt 5 is ignored while the power is on (see onlyTheHeartAttackHurtsAndNothingHeals), so
        // the drop from 20 to 14 health over the next three ticks comes from the failing heart.
        run("hurt 5", "tick", "tick 2");
        assertEquals(14.0F, game.player.getHealth());
        giveHeartTo("villager", "0.5 64 2");
        run("tick 3");
        assertEquals(159, data().getHeartStress());
        run("key toggle_power", "tick 10");
        assertEquals(148, data().getHeartStress());
        assertShown("[actionbar] No wife near: your heart races", "[actionbar] Your heart is failing!", "[actionbar] A wife is near: your heart calms (light_purple)");
    }

    @Test
    void liquidsUnderfootTurnToGlassForTenTicks() {
        activatePower();
        // The lava block sits diagonally beside the block underfoot, and both are expected to be
        // glass after this tick.
        run("setblock 0 63 0 water", "setblock 1 63 1 lava", "tick");
        // A tick on a separate Game runs in between; this world's glass is still expected to hold
        // through nine more of its own ticks and to be water again on the tenth.
        new Game().run("tick");
        run("tp 3.5 64 0.5", "tick 9", "block 0 63 0", "block 1 63 1", "tick", "block 0 63 0");
        assertLast("[block] minecraft:light_blue_stained_glass", "[block] minecraft:orange_stained_glass", "[block] minecraft:water");
        run("tp 0.5 64 0.5", "tick", "sneak on", "tick", "block 0 63 0", "sneak off", "tick", "tp 9 64 0", "tick", "block 1 63 1");
        assertLast("[block] minecraft:water", "[block] minecraft:lava");
    }

    @Test
    void slowFallInOrAboveLiquids() {
        activatePower();
        assertFalse(game.player.m_21023_(MobEffects.f_19591_));
        // Water under the feet is enough for slow falling to be given after one tick.
        run("setblock 0 63 0 water", "tick");
        assertTrue(game.player.m_21023_(MobEffects.f_19591_));
    }

    @Test
    void cJumpsHigherWithThePower() {
        // The first jump, before the power, gives the plain 0.42 vertical speed even with C held;
        // after activation the same held key gives 1.02.
        run("hold super_jump", "jump");
        activatePower();
        run("motion 0 0 0", "jump", "release super_jump");
        assertShown("[motion] (0.00, 0.42, 0.00)", "[motion] (0.00, 1.02, 0.00)");
    }

    @Test
    void onlyTheHeartAttackHurtsAndNothingHeals() {
        // Before activation, hurt 5 and heal 2 leave 20 - 5 + 2 = 17; after it, hurt, heal and a
        // 5-block fall are all expected to change nothing.
        run("hurt 5", "heal 2");
        activatePower();
        run("hurt 5", "heal 2", "fall 5");
        assertEquals(17.0F, game.player.getHealth());
    }

    @Test
    void highFallCrashesIntoTheGroundUnlessJumped() {
        LivingEntity zombie = (LivingEntity) spawn("zombie", "2.5 64 0.5");
        activatePower();
        // Of the two stones only the one at 1 62 1 is expected to break, and the zombie 2 blocks
        // away in x drops from 20 to 10 health and is pushed along +x at 1.0.
        run("setblock 1 62 1 stone", "setblock 0 61 0 stone", "fall 6", "fall 7", "block 1 62 1", "block 0 61 0");
        assertLast("[block] minecraft:air", "[block] minecraft:stone");
        assertEquals(10.0F, zombie.getHealth());
        assertEquals(1.0, zombie.m_20184_().f_82479_);
        assertShown("[sound] minecraft:entity.generic.explode pitch 1.0", "[particles] minecraft:explosion x5");
        // After a jump even a 20-block fall must not crash: zombie and player health stay
        // unchanged.
        run("jump", "fall 20");
        assertEquals(10.0F, zombie.getHealth());
        assertEquals(20.0F, game.player.getHealth());
    }

    @Test
    void noEatingWhileTimeIsStopped() {
        activatePower();
        // Eating at food 10 while time is stopped is refused; only the second eat, after the power
        // is off, is logged, reaching 14, which is the apple's 4 on top of 10.
        run("give apple", "food 10 0", "eat", "key toggle_power", "eat");
        assertShown("[actionbar] Metabolism stopped: you cannot eat (red)");
        assertEquals(List.of("[eat] food 14"), Game.LOG.stream().filter(line -> line.startsWith("[eat]")).toList());
    }

    @Test
    void deathKeepsTheUnlockAndWives() {
        giveHeartTo("villager", "0.5 64 2");
        activatePower();
        // Far from the wife for 20 ticks the stress builds before death; afterwards it is expected
        // at 0 with the power off, while the unlock and the wife remain.
        run("tp 900 64 0", "tick 20", "die");
        assertTrue(data().isPowerUnlocked());
        assertFalse(data().isPowerActive());
        assertEquals(0, data().getHeartStress());
        assertEquals(1, data().getWivesCount());
    }

    @Test
    void dataSurvivesLeavingAndComingBackAndReachesTheClient() {
        giveHeartTo("tamed_wolf", "0.5 64 2");
        run("food 12 4");
        activatePower();
        // Three ticks at x 900, away from the wife wolf, are expected to give stress 3; relog must
        // keep that along with the flags, stored food and saturation, and the client copy must
        // show the power on.
        run("key toggle_attack", "tp 900 64 0", "tick 3", "relog");
        assertTrue(data().isPowerUnlocked() && data().isPowerActive() && data().isAttackMode() && data(game.localPlayer).isPowerActive());
        assertEquals(1, data().getWivesCount());
        assertEquals(3, data().getHeartStress());
        assertEquals(12, data().getStoredFood());
        assertEquals(4.0F, data().getStoredSaturation());
    }

    @Test
    void targetedEntityIsTheNearestOnTheLookLine() {
        // Looking along +z from 0.5 64 0.5, the zombies at z 4 and z 7 lie on the line and the one
        // at x 3.5 does not; range 10 picks the one 3.5 blocks away, range 2 reaches none, and
        // facing -z leaves nothing ahead.
        Entity near = spawn("zombie", "0.5 64 4");
        spawn("zombie", "0.5 64 7");
        spawn("zombie", "3.5 64 2");
        assertSame(near, RegulusAbilities.getTargetedEntity(game.player, 10));
        assertNull(RegulusAbilities.getTargetedEntity(game.player, 2));
        run("facing 0 0 -1");
        assertNull(RegulusAbilities.getTargetedEntity(game.player, 10));
    }
}
