/*
 * Turns client input into packets for the server. At the end of each client tick it drains the two
 * ability key mappings, and each attack interaction sends a wind-attack request. Which packet the
 * power key sends depends on the player's check and on whether the referenced entity is a
 * LivingEntity. Every rule about whether anything actually happens is left to the server handlers
 * in ModMessages.
 */
package com.telnotia.regulusmod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "regulusmod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires for both phases; acting on END only keeps input from being handled
        // twice per tick.
        if (event.phase == TickEvent.Phase.END) {

            // ATAQUE / MODO LUTA
            while (ModKeybinds.TOGGLE_ATTACK_KEY.m_90859_()) {
                // The loop repeats while the key mapping's check returns true, sending one packet
                // per round.
                ModMessages.sendToServer(new ModMessages.ToggleAttackPacket());
            }

            // ATIVAÇÃO DE PODER / CASAR (COM SHIFT)
            while (ModKeybinds.TOGGLE_POWER_KEY.m_90859_()) {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    if (player.m_6144_()) {
                        // SHIFT + X: Foca em qualquer Entidade (Mobs e Jogadores)
                        Entity target = Minecraft.m_91087_().f_91076_;

                        if (target instanceof LivingEntity) {
                            // Only the int id goes over the wire; RegisterWifePacket looks it up
                            // in the sender's level and checks reach again there.
                            ModMessages.sendToServer(new ModMessages.RegisterWifePacket(target.m_19879_()));
                        } else {
                            player.m_5661_(
                                    Component.m_237113_("§eOlhe para uma entidade viva para entregar seu coração."),
                                    true);
                        }
                    } else {
                        // Apenas X: Ativa ou desativa o poder de parar o tempo (coração batendo)
                        ModMessages.sendToServer(new ModMessages.TogglePowerPacket());
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onMouseClick(InputEvent.InteractionKeyMappingTriggered event) {
        // Detectamos o clique esquerdo (Ataque)
        if (event.isAttack()) {
            // Sent on every attack input; RegulusAbilities.tryWindAttack decides on the server
            // whether anything fires.
            ModMessages.sendToServer(new ModMessages.WindAttackPacket());
        }
    }
}
