// Stand-in.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

public class Fluids {
    public static final Fluid EMPTY = new Fluid("empty", null);
    public static final FlowingFluid f_76193_ = new FlowingFluid("water", FluidTags.f_13131_);
    public static final FlowingFluid f_76192_ = new FlowingFluid("flowing_water", FluidTags.f_13131_);
    public static final FlowingFluid f_76195_ = new FlowingFluid("lava", FluidTags.f_13132_);
    public static final FlowingFluid f_76194_ = new FlowingFluid("flowing_lava", FluidTags.f_13132_);
}
