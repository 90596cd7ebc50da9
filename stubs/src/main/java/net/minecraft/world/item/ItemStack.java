// Stand-in.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.m_5456_();
        this.count = item == null ? 0 : 1;
    }

    /**
     * Returns null for an empty stack, where the real getItem returns air.
     */
    public Item m_41720_() { return item; }
    public boolean m_150930_(Item other) { return count > 0 && item == other; }
    public void m_41774_(int amount) { count = Math.max(0, count - amount); }
    public int getCount() { return count; }

    @Override
    public String toString() { return count == 0 ? "nothing" : count + " " + item; }
}
