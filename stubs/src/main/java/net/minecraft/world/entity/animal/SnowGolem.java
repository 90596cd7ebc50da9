// Stand-in.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SnowGolem extends LivingEntity {
    public SnowGolem(Level level, String name) { super(level, name); }
}
