/*
 * Server-side and client-side Forge event handlers drive the Lion's Heart power kept in each
 * player's RegulusPlayerData capability. Using the item unlocks the power. While it is active,
 * each end-of-tick pass freezes food values, tracks whether a recorded wife is near, and builds or
 * drains heart stress. The other handlers cancel most damage, healing, eating and fall damage, and
 * turn unexplained long falls into a landing impact. The jump flag set in onPlayerJump is consumed
 * by onLivingFall, so each jump excuses exactly one following fall.
 */
package com.telnotia.regulusmod;

import com.telnotia.regulusmod.capability.RegulusPlayerData;
import com.telnotia.regulusmod.capability.RegulusProvider;

import net.minecraft.ChatFormatting;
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

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        event.getEntity().getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
            // Stores a time value read from the player's level; block and entity interaction write
            // the same field.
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

        // RightClickItem fires once per hand, so the main-hand filter keeps one use from being
        // processed twice. The m_5776_() check limits unlocking to the side that owns the
        // capability data.
        if (player.m_9236_().m_5776_() || event.getHand() != InteractionHand.MAIN_HAND)
            return;

        if (stack.m_150930_(ModItems.LIONS_HEART.get())) {
            player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                // One heart is consumed only on the first unlock; later uses keep the item and
                // just show a message.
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

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, at the END phase, and skips the side where m_5776_() holds.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;

        Player player = event.player;

        player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
            if (data.isPowerActive()) {
                // A stored food of -1 means nothing is saved; otherwise food and saturation are
                // written back every tick, which holds them fixed while the power is on.
                if (data.getStoredFood() != -1) {
                    player.m_36324_().m_38705_(data.getStoredFood());
                    player.m_36324_().m_38717_(data.getStoredSaturation());
                }

                boolean wifeIsNearby = false;
                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    // anyMatch stops at the first match. A UUID only counts if it resolves in this
                    // same ServerLevel, passes m_6084_(), and is within 400.0 of the player, so
                    // wives in another level never count.
                    wifeIsNearby = data.getWives().stream().anyMatch(wifeID -> {
                        Entity wifeEntity = serverLevel.m_8791_(wifeID);
                        return wifeEntity != null && wifeEntity.m_6084_() && player.m_20270_(wifeEntity) <= 400.0f;
                    });
                }

                // The message fires only on the tick the state flips from absent to present,
                // because wasWifeNearby keeps the previous tick's result.
                if (wifeIsNearby && !data.isWasWifeNearby()) {
                    player.m_5661_(Component.m_237115_("message.regulusmod.connection_found").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
                }
                data.setWasWifeNearby(wifeIsNearby);

                // Heart stress builds up while no wife is nearby and ends in damage once it passes 160
                if (wifeIsNearby) {
                    // Each tick with a wife near drains one point, never below 0, and skips the
                    // damage branch entirely.
                    if (data.getHeartStress() > 0) data.setHeartStress(data.getHeartStress() - 1);
                } else {
                    // Stress is capped at 200. Starting from 0, the connection_lost message
                    // appears on the first lonely tick. If the player leaves again at stress 150,
                    // the count resumes at 151 and the message is not repeated.
                    int newStress = Math.min(data.getHeartStress() + 1, 200);
                    data.setHeartStress(newStress);
                    if (newStress == 1) player.m_5661_(Component.m_237115_("message.regulusmod.connection_lost"), true);

                    // Beats every 20 ticks normally and every 7 ticks from 160 upward, one tick
                    // before damage starts at 161.
                    int beatInterval = (newStress >= 160) ? 7 : 20;
                    if (player.f_19797_ % beatInterval == 0) {
                        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_215762_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    }

                    // Each tick above 160 deals 2.0 heart-attack damage. At the 200 cap this
                    // continues every tick until a wife is near again. From 200, about 40 ticks
                    // with a wife bring stress back to 160.
                    if (newStress > 160) {
                        // This damage type's key must line up with the string onLivingAttack lets
                        // through; otherwise the cancellation there would also block this damage.
                        ResourceKey<DamageType> heartAttackDamage = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("regulusmod", "heart_attack"));
                        Holder<DamageType> damageTypeHolder = player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(heartAttackDamage);
                        player.m_6469_(new DamageSource(damageTypeHolder), 2.0f);
                    }
                    if (newStress == 161) {
                        player.m_5661_(Component.m_237115_("message.regulusmod.heart_stress"), true);
                    }
                }

                if (player.m_6084_()) {
                    // The 20-tick effect is renewed every tick, so it never runs out while the
                    // power is active and lapses within 20 ticks after it stops.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 1, false, false, false));
                    // Checks the player's own state, then the fluid in the block below its
                    // position against two fluid tags.
                    boolean aquatic = player.m_20069_() || player.m_20077_() || player.m_9236_().m_6425_(player.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_) || player.m_9236_().m_6425_(player.m_20183_().m_7495_()).m_205070_(FluidTags.f_13132_);
                    if (aquatic) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 20, 0, false, false, false));
                    }
                }
            } else {
                // With the power off, stress decays by one per tick toward 0.
                if (data.getHeartStress() > 0) data.setHeartStress(data.getHeartStress() - 1);
            }
        });
    }

    @SubscribeEvent
    public static void onPlayerJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player) {
            player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                // The flag is set on both sides, but onLivingFall reads it only where m_5776_() is
                // false.
                data.setDidJump(true);
                // The keybind is read locally, so the extra 0.6 upward motion is applied only on
                // the side where m_5776_() holds, and only while the key is down.
                if (data.isPowerActive() && player.m_9236_().m_5776_() && ModKeybinds.SUPER_JUMP_KEY.m_90857_()) {
                    player.m_20256_(player.m_20184_().m_82520_(0.0, 0.6, 0.0));
                }
            });
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player player) {
            player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                if (data.isPowerActive()) {
                    // Every attack is cancelled unless the source's damage type yields the string
                    // "regulusmod.heart_attack", which lets the tick handler's heart attack
                    // through.
                    String msgId = event.getSource().m_269415_().f_268677_();
                    if (!msgId.equals("regulusmod.heart_attack")) {
                        event.setCanceled(true);
                    }
                }
            });
        }
    }

    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        if (event.getEntity() instanceof Player player) {
            player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                if (data.isPowerActive()) {
                    // Cancelling every heal while active pairs with the frozen food values, so
                    // health can only go down.
                    event.setCanceled(true);
                }
            });
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (event.getEntity() instanceof Player player && !player.m_9236_().m_5776_()) {
            player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                // The flag is read and then cleared, so it covers only this one landing. Example:
                // jumping off a 10-block ledge gives no impact, while walking off the same ledge
                // does, since 10 > 6.0.
                boolean jumped = data.isDidJump();
                data.setDidJump(false);
                if (data.isPowerActive()) {
                    event.setCanceled(true);
                    if (!jumped && event.getDistance() > 6.0f) {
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
                // Sends the active flag on login so client-side checks such as the super jump and
                // the eating message use the same state.
                ModMessages.sendToPlayer(new ModMessages.SyncPowerPacket(data.isPowerActive()), serverPlayer);
            });
        }
    }

    @SubscribeEvent
    public static void onEatStart(LivingEntityUseItemEvent.Start event) {
        // Only items whose m_41720_() passes m_41472_() are affected; other used items go through.
        if (event.getEntity() instanceof Player player && event.getItem().m_41720_().m_41472_()) {
            player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                if (data.isPowerActive()) {
                    event.setCanceled(true);
                    // Eating is cancelled on both sides, but the message is shown only where
                    // m_5776_() holds, so it appears once.
                    if (player.m_9236_().m_5776_()) {
                        player.m_5661_(Component.m_237115_("message.regulusmod.metabolism_stopped").m_130940_(ChatFormatting.RED), true);
                    }
                }
            });
        }
    }
}
