// Stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class TamableAnimal extends LivingEntity {
    private boolean tame;

    public TamableAnimal(Level level, String name) { super(level, name); }
    public boolean m_21824_() { return tame; }
    public void setTame(boolean tame) { this.tame = tame; }
}
