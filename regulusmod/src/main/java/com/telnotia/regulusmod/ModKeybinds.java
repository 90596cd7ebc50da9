/*
 * Declares three key mappings in one shared category and hands them to Forge when the key-mapping
 * registration event fires on the mod bus, client side only. ClientForgeEvents polls these same
 * static instances, so the objects registered here must stay the ones it reads.
 */
package com.telnotia.regulusmod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "regulusmod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModKeybinds {
    public static final String CATEGORY = "key.category.regulusmod";
    public static final String SUPER_JUMP = "key.regulusmod.super_jump";
    public static final String TOGGLE_ATTACK = "key.regulusmod.toggle_attack";

    /**
     * The numbers are GLFW key codes used only as defaults, since players can rebind them. IN_GAME
     * limits the mapping to in-game input, so other code should read the mapping and not the raw
     * code.
     */
    public static final KeyMapping SUPER_JUMP_KEY = new KeyMapping(
            SUPER_JUMP,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            67, // Tecla padrão: 'C'
            CATEGORY
    );

    public static final KeyMapping TOGGLE_ATTACK_KEY = new KeyMapping(
            TOGGLE_ATTACK,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            90, // Tecla padrão: 'Z'
            CATEGORY
    );

    public static final KeyMapping TOGGLE_POWER_KEY = new KeyMapping(
            "key.regulusmod.toggle_power",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            88, // Tecla padrão: 'X'
            CATEGORY
    );

    /**
     * Each of the three mappings is registered exactly once; a mapping left out here would not
     * appear in the controls screen.
     */
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(SUPER_JUMP_KEY);
        event.register(TOGGLE_ATTACK_KEY);
        event.register(TOGGLE_POWER_KEY);
    }
}
