/*
 * Registers RegulusPlayerData as a capability type on the mod bus, which must happen before the
 * capability is attached to players.
 */
package com.telnotia.regulusmod.capability;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "regulusmod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class RegulusCapabilityRegister {

    @SubscribeEvent
    public static void registerCaps(RegisterCapabilitiesEvent event) {
        event.register(RegulusPlayerData.class);
    }
}
