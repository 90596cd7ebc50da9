// Stand-in.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AbstractHorse extends LivingEntity {
    private boolean tamed;

    public AbstractHorse(Level level, String name) { super(level, name); }
    public boolean m_30614_() { return tamed; }
    public void setTamed(boolean tamed) { this.tamed = tamed; }
}
