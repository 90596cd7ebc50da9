package com.telnotia.regulusmod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "regulusmod");

    /**
     * Registry name and ResourceLocation path must match, and each id needs an entry in the mod's
     * sounds.json to be heard.
     */
    public static final RegistryObject<SoundEvent> POWER_ACTIVATE = SOUND_EVENTS.register("power_activate",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("regulusmod", "power_activate")));

    public static final RegistryObject<SoundEvent> WIND_SLASH = SOUND_EVENTS.register("wind_slash",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("regulusmod", "wind_slash")));

    /**
     * Call with the mod event bus at startup, or both sounds stay unregistered and get() throws.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
