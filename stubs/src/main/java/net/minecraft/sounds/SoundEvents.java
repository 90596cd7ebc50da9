// Stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11738_ = of("block.beacon.deactivate");
    public static final SoundEvent f_11860_ = of("block.end_portal.spawn");
    public static final SoundEvent f_11871_ = of("entity.experience_orb.pickup");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_12644_ = of("entity.zombie_villager.cure");
    public static final SoundEvent f_215762_ = of("entity.warden.heartbeat");

    private static SoundEvent of(String path) { return SoundEvent.m_262824_(ResourceLocation.parse(path)); }
}
