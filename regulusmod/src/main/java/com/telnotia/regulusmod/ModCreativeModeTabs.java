package com.telnotia.regulusmod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    /**
     * The icon and contents read ModItems.LIONS_HEART lazily, so ModItems must also be registered
     * on the same bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "regulusmod");

    // Criamos a aba com o coração como ícone
    public static final RegistryObject<CreativeModeTab> REGULUS_TAB = CREATIVE_MODE_TABS.register("regulus_tab",
            () -> CreativeModeTab.builder()
                    // Define o ícone da aba como o nosso item
                    .m_257737_(() -> new ItemStack(ModItems.LIONS_HEART.get()))
                    // Define o nome que aparece no topo da janela
                    .m_257941_(Component.m_237115_("creativetab.regulusmod"))
                    // Coloca o coração dentro da aba
                    .m_257501_((parameters, output) -> {
                        // Only the heart is listed; any new item must be added here to appear in
                        // this tab.
                        output.m_246326_(ModItems.LIONS_HEART.get());
                    })
                    .m_257652_());

    /**
     * Call with the mod event bus during mod setup, or REGULUS_TAB.get() fails.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
