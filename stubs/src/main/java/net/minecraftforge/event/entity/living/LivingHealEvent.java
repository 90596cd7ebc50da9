// Stand-in.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingHealEvent extends LivingEvent {
    /**
     * The amount is discarded, unlike the real event.
     */
    public LivingHealEvent(LivingEntity entity, float amount) { super(entity); }
}
