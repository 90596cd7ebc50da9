// Stand-in.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int m_38702_() { return foodLevel; }
    public void m_38705_(int level) { foodLevel = level; }
    public float m_38722_() { return saturationLevel; }
    public void m_38717_(float saturation) { saturationLevel = saturation; }

    public void eat(int nutrition) {
        foodLevel = Math.min(20, foodLevel + nutrition);
        // Adds a fixed 0.6 saturation per nutrition point; the real method takes a saturation
        // modifier argument.
        saturationLevel = Math.min(foodLevel, saturationLevel + nutrition * 0.6F);
    }
}
