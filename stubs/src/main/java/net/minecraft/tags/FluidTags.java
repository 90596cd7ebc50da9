// Stand-in.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    public static final TagKey<Fluid> f_13131_ = new TagKey<>(ResourceLocation.parse("water"));
    public static final TagKey<Fluid> f_13132_ = new TagKey<>(ResourceLocation.parse("lava"));
}
