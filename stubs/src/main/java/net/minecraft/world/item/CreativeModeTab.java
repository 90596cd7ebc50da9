// Stand-in.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private Component title;
    private Supplier<ItemStack> icon;
    private DisplayItemsGenerator generator;

    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return title; }
    public ItemStack getIconItem() { return icon.get(); }

    /**
     * Runs the generator again on every call with empty parameters; the real tab returns contents
     * cached by an earlier build step.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public static class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();

        public Builder m_257941_(Component title) { tab.title = title; return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { tab.icon = icon; return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { tab.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return tab; }
    }

    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    public record ItemDisplayParameters() {}

    public interface Output {
        void accept(ItemStack stack);

        default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
    }
}
