/*
 * Attaches a player data store to every player entity and carries it over when Forge clones a
 * player after death or a non-death respawn, reading the old player's store and writing into the
 * new player's freshly attached one.
 */
package com.telnotia.regulusmod.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "regulusmod")
public class RegulusCapabilityEvents {

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        // The attach event fires for every entity, so only players get the provider.
        if (event.getObject() instanceof Player) {
            event.addCapability(ResourceLocation.fromNamespaceAndPath("regulusmod", "player_data"), new RegulusProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        // By clone time the old player's capabilities are invalidated, so they are revived to be
        // readable here and invalidated again once copying ends.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(oldStore -> {
            event.getEntity().getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(newStore -> {
                // Non-death clones copy every saved field through an NBT round trip; this return
                // leaves only the inner lambda, skipping the death rules below.
                if (!event.isWasDeath()) {
                    CompoundTag nbt = new CompoundTag();
                    oldStore.saveNBTData(nbt);
                    newStore.loadNBTData(nbt);
                    return;
                }
                // On death only the unlock flag and wife list come from the old store; other
                // fields keep the new store's defaults, apart from the two set explicitly.
                newStore.setPowerUnlocked(oldStore.isPowerUnlocked());
                oldStore.getWives().forEach(newStore::addWife);

                newStore.setPowerActive(false); // Asegura que al clonarse (morir), el poder quede desactivado

                newStore.setHeartStress(0);
            });
        });
        event.getOriginal().invalidateCaps();
    }
}
