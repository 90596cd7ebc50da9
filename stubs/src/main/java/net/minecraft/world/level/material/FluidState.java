// Stand-in.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(Fluid type) {
    public Fluid m_76152_() { return type; }
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.equals(type.tag); }

    @Override
    public String toString() { return type.toString(); }
}
