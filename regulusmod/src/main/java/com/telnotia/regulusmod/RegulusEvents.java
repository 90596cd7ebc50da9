/*
 * Forge event handlers drive a per-player capability from RegulusProvider.PLAYER_REGULUS.
 * Interaction events record a right-click time, and using ModItems.LIONS_HEART unlocks the power
 * once. While the power is active, the per-tick handler rewrites stored food values and tracks
 * whether any entity listed by getWives is near. It raises or lowers heart stress, capped at 200,
 * with heartbeat sounds and heart_attack damage above 160. It also swaps liquid blocks under and
 * ahead of the player for other blocks, which TEMP_LIQUID_BLOCKS tracks and cleanupTempBlocks
 * restores, while other handlers cancel attacks, heals, fall damage and eating and sync the active
 * flag at login.
 */
package com.telnotia.regulusmod;

import com.telnotia.regulusmod.capability.RegulusProvider;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "regulusmod")
public class RegulusEvents {

    /**
     * Holds one replaced block: a countdown, the state to put back, the level it belongs to, and
     * the UUID of the player whose tick placed it, so that only that player's tick restores it.
     */
    private static class TempLiquidData {
        int ticksLeft; BlockState originalState; Level level; UUID owner;
        TempLiquidData(int ticksLeft, BlockState originalState, Level level, UUID owner) { this.ticksLeft = ticksLeft; this.originalState = originalState; this.level = level; this.owner = owner; }
    }
    /**
     * Static and shared by every player and level, keyed by position alone. ConcurrentHashMap lets
     * cleanupTempBlocks remove entries inside its own forEach without a
     * ConcurrentModificationException.
     */
    private static final Map<BlockPos, TempLiquidData> TEMP_LIQUID_BLOCKS = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        // Stores the m_46467_ value of the entity's level; block and entity interactions write the
        // same field.
        event.getEntity().getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
            data.setLastRightClick(event.getEntity().m_9236_().m_46467_());
        });
    }
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        event.getEntity().getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
            data.setLastRightClick(event.getEntity().m_9236_().m_46467_());
        });
    }

    @SubscribeEvent
    public static void onPlayerRightClick(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        // Limited to MAIN_HAND, so holding the item in the off hand does nothing, and to levels
        // where m_5776_ is false.
        if (!player.m_9236_().m_5776_() && event.getHand() == InteractionHand.MAIN_HAND) {
            if (stack.m_150930_(ModItems.LIONS_HEART.get())) {
                player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                    // Unlocking happens once: the stack change, message and sound occur only on
                    // the first use, and later uses only send already_has_power.
                    if (!data.isPowerUnlocked()) {
                        data.setPowerUnlocked(true);
                        stack.m_41774_(1);
                        player.m_213846_(Component.m_237115_("message.regulusmod.power_unlocked"));
                        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11860_, SoundSource.PLAYERS, 0.3f, 1.0f);
                    } else {
                        player.m_213846_(Component.m_237115_("message.regulusmod.already_has_power"));
                    }
                });
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick per player, in the START phase, and only where m_5776_ is false.
        if (event.phase != TickEvent.Phase.START || event.player.m_9236_().m_5776_()) return;

        Player player = event.player;
        Level level = player.m_9236_();

        // Called outside the capability check, so this player's replaced blocks are still restored
        // after the power is switched off.
        cleanupTempBlocks(level, player);

        player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
            if (data.isPowerActive()) {
                // -1 means nothing is stored; otherwise the stored food and saturation are written
                // back every tick, overwriting whatever changed them since the last tick.
                if (data.getStoredFood() != -1) {
                    player.m_36324_().m_38705_(data.getStoredFood());
                    player.m_36324_().m_38717_(data.getStoredSaturation());
                }

                boolean wifeNearby = false;
                // Proximity is checked only on a ServerLevel; an id whose lookup returns null,
                // fails m_6084_ or has an m_20270_ distance above 400 does not count.
                if (level instanceof ServerLevel serverLevel) {
                    for (UUID id : data.getWives()) {
                        Entity wife = serverLevel.m_8791_(id);
                        if (wife != null && wife.m_6084_() && player.m_20270_(wife) <= 400.0F) { wifeNearby = true; break; }
                    }
                }

                // Compares against the previous tick's flag, stored just below, so the message
                // appears only on the change from absent to present.
                if (wifeNearby && !data.isWasWifeNearby()) {
                    player.m_5661_(Component.m_237115_("message.regulusmod.connection_found").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
                }
                data.setWasWifeNearby(wifeNearby);

                if (wifeNearby) {
                    // Drains one point per tick while connected and never drops below 0.
                    if (data.getHeartStress() > 0) data.setHeartStress(data.getHeartStress() - 1);
                } else {
                    // Gains one point per tick and stops at 200; from 0, stress reaches 161 after
                    // 161 ticks apart, then holds at 200.
                    int currentStress = Math.min(data.getHeartStress() + 1, 200);
                    data.setHeartStress(currentStress);

                    // Fires only when stress had fully drained to 0 before contact was lost; a
                    // separation that starts with stress still positive skips this message.
                    if (currentStress == 1) {
                        player.m_5661_(Component.m_237115_("message.regulusmod.connection_lost"), true);
                    }

                    // Lógica de velocidad del latido
                    int heartbeatInterval = (currentStress >= 160) ? 7 : 20;

                    // Uses the tick counter f_19797_: one beat every 20 ticks, or every 7 once
                    // stress reaches 160.
                    if (player.f_19797_ % heartbeatInterval == 0) {
                        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_215762_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    }

                    // Each tick above 160 deals 2.0 damage with the regulusmod:heart_attack type,
                    // which onLivingAttack lets through. The heartbeat speeds up at 160, but
                    // damage starts only at 161.
                    if (currentStress > 160) {
                        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath(RegulusMod.MODID, "heart_attack"));
                        Holder<DamageType> holder = player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(key);
                        player.m_6469_(new DamageSource(holder), 2.0F);
                    }
                    // Shown on the first damaging tick; because stress then climbs to 200, it
                    // repeats only after stress falls to 160 or below and rises again.
                    if (currentStress == 161) {
                        player.m_5661_(Component.m_237115_("message.regulusmod.heart_stress"), true);
                    }
                }

                if (player.m_6084_()) {
                    // A 20-tick effect reapplied every tick, so it never runs out while the power
                    // stays active.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 1, false, false, false));
                    boolean aquatic = player.m_20069_() || player.m_20077_() || player.m_9236_().m_6425_(player.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_) || player.m_9236_().m_6425_(player.m_20183_().m_7495_()).m_205070_(FluidTags.f_13132_);
                    if (aquatic) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 20, 0, false, false, false));
                    }
                    // No platform is built while m_6047_ is true.
                    if (!player.m_6047_()) {
                        Vec3 motion = player.m_20184_();
                        BlockPos currentBelow = player.m_20183_().m_7495_();
                        // Projects 2.5 ticks of horizontal motion ahead and half a block below the
                        // feet; with an x motion of 0.4 the point lies 1.0 block ahead.
                        double futureX = player.m_20185_() + motion.f_82479_ * 2.5;
                        double futureZ = player.m_20189_() + motion.f_82481_ * 2.5;
                        BlockPos futureBelow = BlockPos.m_274561_(futureX, player.m_20186_() - 0.5, futureZ);

                        // Radius 1 covers a 3x3 area and radius 0 a single block; the wider area
                        // applies when the player has the f_19596_ effect or the m_82556_ of the
                        // motion exceeds 0.02.
                        int range = (player.m_21023_(MobEffects.f_19596_) || motion.m_82556_() > 0.02) ? 1 : 0;
                        applyPlatformArea(level, player, currentBelow, range);
                        applyPlatformArea(level, player, futureBelow, range);
                    }
                }
            } else {
                // With the power off, stress drains one point per tick, so 200 takes 200 ticks to
                // clear.
                if (data.getHeartStress() > 0) data.setHeartStress(data.getHeartStress() - 1);
            }
        });
    }

    /**
     * Scans the (2r+1)^2 positions on the centre's layer. Water and lava become different block
     * states, each stored with a 10-tick countdown, the state before the change and the player's
     * UUID. A later put for the same position replaces the entry and resets its countdown.
     */
    private static void applyPlatformArea(Level level, Player player, BlockPos centerPos, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                BlockPos targetPos = centerPos.m_7918_(x, 0, z);
                BlockState state = level.m_8055_(targetPos);

                boolean isWater = state.m_60819_().m_76152_() == Fluids.f_76193_ || state.m_60819_().m_76152_() == Fluids.f_76192_ || state.m_60713_(Blocks.f_49990_);
                boolean isLava = state.m_60819_().m_76152_() == Fluids.f_76195_ || state.m_60819_().m_76152_() == Fluids.f_76194_ || state.m_60713_(Blocks.f_49991_);

                if (isWater) {
                    level.m_46597_(targetPos, Blocks.f_50203_.m_49966_());
                    TEMP_LIQUID_BLOCKS.put(targetPos.m_7949_(), new TempLiquidData(10, state, level, player.m_20148_()));
                } else if (isLava) {
                    level.m_46597_(targetPos, Blocks.f_50148_.m_49966_());
                    TEMP_LIQUID_BLOCKS.put(targetPos.m_7949_(), new TempLiquidData(10, state, level, player.m_20148_()));
                    player.m_20095_(); // Fire immunity
                }
            }
        }
    }

    /**
     * Handles only entries owned by this player. Trace from 10: while the player is near, in the
     * same level and not m_6047_, it counts down to 1, and the next pass restores it. Leaving the
     * area, changing level or m_6047_ restores it at once. The restore targets the stored level,
     * not the current one.
     */
    private static void cleanupTempBlocks(Level level, Player player) {
        // Skips building the player position and iterating when nothing is tracked.
        if (TEMP_LIQUID_BLOCKS.isEmpty()) return;
        BlockPos playerPos = player.m_20183_();
        TEMP_LIQUID_BLOCKS.forEach((pos, data) -> {
            if (!data.owner.equals(player.m_20148_())) return;
            boolean safeToRestore = true;
            if (data.ticksLeft > 1) {
                if (!player.m_6047_() && data.level == level && pos.m_123331_(playerPos) <= 25.0) safeToRestore = false;
            }
            if (safeToRestore) {
                data.level.m_46597_(pos, data.originalState);
                TEMP_LIQUID_BLOCKS.remove(pos);
            } else {
                data.ticksLeft--;
            }
        });
    }

    /**
     * didJump is set for every player jump, power or not; the extra 0.6 upward velocity needs an
     * active power, m_5776_ true and SUPER_JUMP_KEY reporting m_90857_.
     */
    @SubscribeEvent
    public static void onPlayerJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player) {
            player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                data.setDidJump(true);
                if (data.isPowerActive() && player.m_9236_().m_5776_() && ModKeybinds.SUPER_JUMP_KEY.m_90857_()) {
                    player.m_20256_(player.m_20184_().m_82520_(0, 0.6, 0));
                }
            });
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player player) {
            player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                if (data.isPowerActive()) {
                    // Only the message id "regulusmod.heart_attack" passes, matching the source
                    // built in onPlayerTick, so heart stress still deals damage while all other
                    // attacks are cancelled.
                    String msgId = event.getSource().m_269415_().f_268677_();
                    if (!msgId.equals("regulusmod.heart_attack")) {
                        event.setCanceled(true);
                    }
                }
            });
        }
    }

    // BLOQUEO DE CURACIÓN ABSOLUTO
    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        // Every heal is cancelled while the power is active, so heart_attack damage is not
        // regained until the power is off.
        if (event.getEntity() instanceof Player player) {
            player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                if (data.isPowerActive()) {
                    event.setCanceled(true);
                }
            });
        }
    }

    // No impact after a jump, impact on a high fall
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        // didJump is read and cleared on every fall handled here, even with the power off, so one
        // jump exempts only the next fall.
        if (event.getEntity() instanceof Player player && !player.m_9236_().m_5776_()) {
            player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                // Determine if the fall was actually a high jump (recorded in LivingJumpEvent)
                boolean wasJumping = data.isDidJump();
                data.setDidJump(false); // Reset for next move

                if (data.isPowerActive()) {
                    event.setCanceled(true); // No fall damage while the power is active

                    // Trigger massive impact crash if dropping from a height NOT caused by a jump
                    if (!wasJumping && event.getDistance() > 6.0f) {
                        // A drop of 8.0 from a ledge triggers the impact; the same drop right
                        // after a jump does not, and neither does a drop of 6.0.
                        RegulusAbilities.performLandingImpact(player);
                    }
                }
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                // Sends the current isPowerActive value to this player at login.
                ModMessages.sendToPlayer(new ModMessages.SyncPowerPacket(data.isPowerActive()), serverPlayer);
            });
        }
    }
    @SubscribeEvent
    public static void onEatStart(LivingEntityUseItemEvent.Start event) {
        if (event.getEntity() instanceof Player player) {
            // Only items whose m_41472_ is true are blocked; cancellation happens on both sides,
            // but the message shows only where m_5776_ is true, so it appears once.
            if (event.getItem().m_41720_().m_41472_()) {
                player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                    if (data.isPowerActive()) {
                        event.setCanceled(true);
                        if(player.m_9236_().m_5776_()) player.m_5661_(Component.m_237115_("message.regulusmod.metabolism_stopped").m_130940_(ChatFormatting.RED), true);
                    }
                });
            }
        }
    }
}
