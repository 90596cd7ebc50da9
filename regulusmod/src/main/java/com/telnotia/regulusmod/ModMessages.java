/*
 * Defines the mod's network channel and the five messages sent over it. Four go from client to
 * server (attack-mode toggle, wind attack, power toggle, heart-giving), and SyncPowerPacket goes
 * from the server back to a single client. Each message class pairs a decoding constructor with
 * toBytes and a handle method. Handlers queue their work onto the main thread and then read or
 * change the player's capability data from RegulusProvider. TogglePowerPacket is the only handler
 * that answers, pushing the new power state to the sender so the client and server copies agree.
 */
package com.telnotia.regulusmod;

import com.telnotia.regulusmod.capability.RegulusProvider;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Null until register runs, and sendToServer and sendToPlayer dereference it, so register must
     * be called before any packet is sent.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Running counter behind id(): each registration takes the next value, so the five messages
     * get ids 0 to 4 in the order registered below. Reordering the registrations changes the id of
     * every message after the moved one.
     */
    private static int packetId = 0;
    private static int id() {
        return packetId++;
    }

    public static void register() {
        // The protocol version is "1.0", but both accepted-version predicates return true for any
        // string, so this check never refuses a peer.
        INSTANCE = NetworkRegistry.ChannelBuilder
                .named(ResourceLocation.fromNamespaceAndPath("regulusmod", "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        // With consumerMainThread, Forge calls handle on the main thread; decoder, encoder and
        // handler all come from the message class itself.
        INSTANCE.messageBuilder(ToggleAttackPacket.class, id())
                .decoder(ToggleAttackPacket::new)
                .encoder(ToggleAttackPacket::toBytes)
                .consumerMainThread(ToggleAttackPacket::handle)
                .add();

        INSTANCE.messageBuilder(WindAttackPacket.class, id())
                .decoder(WindAttackPacket::new)
                .encoder(WindAttackPacket::toBytes)
                .consumerMainThread(WindAttackPacket::handle)
                .add();

        INSTANCE.messageBuilder(TogglePowerPacket.class, id())
                .decoder(TogglePowerPacket::new)
                .encoder(TogglePowerPacket::toBytes)
                .consumerMainThread(TogglePowerPacket::handle)
                .add();

        INSTANCE.messageBuilder(SyncPowerPacket.class, id())
                .decoder(SyncPowerPacket::new)
                .encoder(SyncPowerPacket::toBytes)
                .consumerMainThread(SyncPowerPacket::handle)
                .add();

        INSTANCE.messageBuilder(RegisterWifePacket.class, id())
                .decoder(RegisterWifePacket::new)
                .encoder(RegisterWifePacket::toBytes)
                .consumerMainThread(RegisterWifePacket::handle)
                .add();
    }

    // Métodos utilitários para enviar pacotes
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * Targets exactly one client connection; TogglePowerPacket uses it to return the new power
     * state.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static class ToggleAttackPacket {
        // Construtor padrão (usado pelo cliente para criar o pacote a ser enviado)
        public ToggleAttackPacket() {}

        // Construtor de decodificação (recebe os bytes da rede e os transforma no pacote)
        public ToggleAttackPacket(FriendlyByteBuf buf) {
            // Este pacote é simples (não envia dados extras, como UUIDs ou números),
            // então não precisamos ler nada aqui.
        }

        // Método de codificação (pega os dados do pacote e os transforma em bytes para enviar pela rede)
        public void toBytes(FriendlyByteBuf buf) {
            // Como explicado acima, sem dados extras, não salvamos nada.
        }

        // A lógica do que acontece quando o pacote chega no Servidor
        public void handle(Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            context.enqueueWork(() -> {
                // The sender is the player whose connection delivered the packet. It is null when
                // the packet did not come from a player's connection, and then nothing happens.
                ServerPlayer player = context.getSender();
                if (player != null) {
                    // Chama a função que alterna o modo de ataque no servidor
                    RegulusAbilities.toggleAttackMode(player.m_20148_(), player);
                }
            });
            // Marked handled right after queuing, before the queued work has run.
            context.setPacketHandled(true);
        }
    }

    /**
     * Empty payload like ToggleAttackPacket. The attack only runs when the mode, power and timing
     * checks in RegulusAbilities.tryWindAttack pass on the server.
     */
    public static class WindAttackPacket {
        public WindAttackPacket() {}
        public WindAttackPacket(FriendlyByteBuf buf) {}
        public void toBytes(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    RegulusAbilities.tryWindAttack(player);
                }
            });
            context.setPacketHandled(true);
        }
    }

    /**
     * Toggles the power only while the capability reports it unlocked; otherwise only the locked
     * message is shown and no state changes.
     */
    public static class TogglePowerPacket {
        public TogglePowerPacket() {}
        public TogglePowerPacket(FriendlyByteBuf buf) {}
        public void toBytes(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    // ifPresent skips silently when the player has no Regulus capability, so no
                    // message is shown in that case either.
                    player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                        if (data.isPowerUnlocked()) {
                            boolean currentState = data.isPowerActive();
                            // The state is read before flipping, so currentState holds the old
                            // value and false means the power is being switched on. Example: old
                            // false, stored true, SyncPowerPacket(true) is sent and the food
                            // snapshot is taken.
                            data.setPowerActive(!currentState);

                            // Sincroniza o estado do poder com o cliente
                            ModMessages.sendToPlayer(new SyncPowerPacket(!currentState), player);

                            if (!currentState) {
                                // SALVA A COMIDA ATUAL
                                data.setStoredFood(player.m_36324_().m_38702_());
                                data.setStoredSaturation(player.m_36324_().m_38722_());

                                player.m_5661_(Component.m_237115_("message.regulusmod.time_stopped"), true);
                                player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.POWER_ACTIVATE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                            } else {
                                // Only the food value is reset to -1; the stored saturation keeps
                                // its last value.
                                data.setStoredFood(-1); // Reseta o backup
                                player.m_5661_(Component.m_237115_("message.regulusmod.heart_beating"), true);
                                // Deactivation plays a built-in sound at pitch 0.5 instead of the
                                // mod's activation sound.
                                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 1.0F, 0.5F);
                            }
                        } else {
                            player.m_5661_(Component.m_237115_("message.regulusmod.power_locked"), true);
                        }
                    });
                }
            });
            context.setPacketHandled(true);
        }
    }

    /**
     * Server-to-client message carrying a single boolean for the power state, written and read as
     * one boolean.
     */
    public static class SyncPowerPacket {
        private final boolean active;

        public SyncPowerPacket(boolean active) {
            this.active = active;
        }

        public SyncPowerPacket(FriendlyByteBuf buf) {
            // Lê o boolean que o servidor mandou
            this.active = buf.readBoolean();
        }

        public void toBytes(FriendlyByteBuf buf) {
            // Escreve se o poder está ligado ou desligado
            buf.writeBoolean(this.active);
        }

        public void handle(Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            context.enqueueWork(() -> {
                // Verifica se o jogador local existe
                if (Minecraft.m_91087_().f_91074_ != null) {
                    // Only the local player's capability is changed; if it has none, ifPresent
                    // drops the update without a message.
                    Minecraft.m_91087_().f_91074_.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                        // Atualiza a capability local do cliente
                        data.setPowerActive(this.active);
                    });
                }
            });
            context.setPacketHandled(true);
        }
    }

    /**
     * Client-to-server request to give a heart to, or take it back from, the entity with the given
     * id. The id is written and read as one int.
     */
    public static class RegisterWifePacket {
        private final int targetId;

        public RegisterWifePacket(int targetId) { this.targetId = targetId; }

        public RegisterWifePacket(FriendlyByteBuf buf) { this.targetId = buf.readInt(); }

        public void toBytes(FriendlyByteBuf buf) { buf.writeInt(targetId); }

        public void handle(Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    // The id is resolved in the sender's own level on the server, so a null or
                    // non-living result stops below. The 3.0 reach test is also repeated here,
                    // independent of what the client saw.
                    Entity target = player.m_9236_().m_6815_(targetId);

                    // O alvo precisa estar ao alcance do jogador
                    if (target instanceof LivingEntity livingTarget && player.canReach(target, 3.0D)) {

                        // REQUISITOS DE DOMESTICAÇÃO
                        boolean isEligible = (target instanceof AbstractVillager)
                                || (target instanceof IronGolem)
                                || (target instanceof SnowGolem)
                                || (target instanceof TamableAnimal pet && pet.m_21824_())
                                || (target instanceof AbstractHorse horse && horse.m_30614_());

                        // Detecta se é um animal domesticável mas ainda selvagem
                        boolean isUntamed = (target instanceof TamableAnimal pet && !pet.m_21824_())
                                || (target instanceof AbstractHorse horse && !horse.m_30614_());

                        // Eligible targets are any AbstractVillager, IronGolem or SnowGolem, plus
                        // a TamableAnimal or AbstractHorse only when its check returns true. The
                        // false case of that same check is what isUntamed captures, and it picks
                        // the message in the else branch.
                        if (isEligible) {
                            player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
                                UUID targetUuid = livingTarget.m_20148_();

                                // The list is keyed by UUID, so the same entity toggles: the first
                                // request adds it and the next one removes it.
                                if (!data.getWives().contains(targetUuid)) {
                                    data.addWife(targetUuid);
                                    // Numbered from the list size after adding. Example: with two
                                    // UUIDs already stored, the new one is named with 3.
                                    int numeroDaEsposa = data.getWives().size();

                                    // Atualiza a Tag de Nome
                                    livingTarget.m_6593_(
                                            Component.m_237110_("entity.regulusmod.wife", numeroDaEsposa)
                                                    .m_130940_(ChatFormatting.GOLD)
                                    );
                                    livingTarget.m_20340_(true);

                                    // A ÚNICA MENSAGEM SE DER SUCESSO
                                    player.m_5661_(
                                            Component.m_237110_("message.regulusmod.heart_given", livingTarget.m_5446_())
                                                    .m_130940_(ChatFormatting.RED),
                                            true
                                    );
                                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    // Removing only drops the UUID; the custom name set when it
                                    // was added stays on the entity.
                                    data.removeWife(targetUuid);
                                    player.m_5661_(
                                            Component.m_237110_("message.regulusmod.heart_taken", livingTarget.m_5446_())
                                                    .m_130940_(ChatFormatting.GRAY),
                                            true
                                    );
                                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12644_, SoundSource.PLAYERS, 1.0F, 1.0F);
                                }
                            });
                        } else {
                            // Reached for targets outside the eligible list. An untamed
                            // TamableAnimal or AbstractHorse gets not_ready, and every other
                            // living entity gets incompatible.
                            if (isUntamed) {
                                player.m_5661_(
                                        Component.m_237115_("message.regulusmod.not_ready")
                                                .m_130940_(ChatFormatting.YELLOW),
                                        true
                                );
                            } else {
                                // Mensagem padrão para mobs não compatíveis
                                player.m_5661_(
                                        Component.m_237115_("message.regulusmod.incompatible")
                                                .m_130940_(ChatFormatting.YELLOW),
                                        true
                                );
                            }
                        }
                    }
                }
                context.setPacketHandled(true);
            });
        }
    }
}
