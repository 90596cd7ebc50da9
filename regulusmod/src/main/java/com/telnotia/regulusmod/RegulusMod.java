/*
 * Acts as the mod entry point. The constructor takes the mod event bus, registers items, sounds,
 * creative tabs and network messages, then adds the "add_item" loot modifier codec to its
 * DeferredRegister before attaching that register to the bus.
 */
package com.telnotia.regulusmod;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod(RegulusMod.MODID)
public class RegulusMod {
    /**
     * Also serves as the namespace of the heart_attack damage type, and must equal the modid
     * string in the RegulusEvents annotation.
     */
    public static final String MODID = "regulusmod";
    private static final Logger LOGGER = LogUtils.getLogger();

    public RegulusMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        ModItems.register(modEventBus);
        ModSounds.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModMessages.register();

        // The entry has to be added before the register is attached to the bus, so it is present
        // when registration runs.
        LOOT_MODIFIER_SERIALIZERS.register("add_item", () -> ChestLootModifier.CODEC);
        LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
    }

    /**
     * As a static field it is initialised when the class loads, before the constructor uses it,
     * even though it is declared below it.
     */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);
}
