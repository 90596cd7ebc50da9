// Stand-in.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) { this.properties = properties; }
    public int getMaxStackSize() { return properties.maxStackSize; }
    public Rarity getRarity() { return properties.rarity; }
    public int getNutrition() { return properties.nutrition; }
    public boolean m_41472_() { return properties.nutrition > 0; }

    @Override
    public Item m_5456_() { return this; }

    @Override
    public String toString() {
        // Gives the translated display name, whereas the real toString gives the registry path.
        String id = ForgeRegistries.ITEMS.getKey(this).toString();
        return Component.m_237115_("item." + id.replace(':', '.')).getString();
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Rarity rarity = Rarity.COMMON;
        private int nutrition;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
        public Properties food(int nutrition) { this.nutrition = nutrition; return this; }
    }
}
