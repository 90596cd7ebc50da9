// Stand-in.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import standin.Game;

public class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    public Player(Level level) { super(level, "Player"); }
    public FoodData m_36324_() { return foodData; }
    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    /**
     * Prints the message instead of sending it to the client.
     */
    public void m_5661_(Component message, boolean actionBar) { Game.show((actionBar ? "[actionbar] " : "[chat] ") + message); }

    @Override
    public void m_213846_(Component message) { m_5661_(message, false); }

    public boolean canReach(Entity entity, double padding) {
        // Uses a fixed base reach of 3 blocks where the real method reads the player's reach
        // attribute.
        double reach = 3.0 + padding;
        return entity.m_20191_().distanceToSqr(m_146892_()) < reach * reach;
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
