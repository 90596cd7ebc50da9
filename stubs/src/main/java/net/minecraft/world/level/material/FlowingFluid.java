// Stand-in.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FlowingFluid extends Fluid {
    public FlowingFluid(String id, TagKey<Fluid> tag) { super(id, tag); }
}
