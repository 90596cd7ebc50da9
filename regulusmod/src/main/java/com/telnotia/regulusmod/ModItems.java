/*
 * Declares the mod's single item, registered deferred as lions_heart under the regulusmod
 * namespace. register must be handed the mod event bus during setup, and LIONS_HEART.get() only
 * works after registration has run.
 */
package com.telnotia.regulusmod;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "regulusmod");

    public static final RegistryObject<Item> LIONS_HEART = ITEMS.register("lions_heart",
            () -> new Item(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC))); // Epic (Roxo) para diferenciar

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
