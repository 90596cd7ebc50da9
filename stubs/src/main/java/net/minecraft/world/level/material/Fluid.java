// Stand-in.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final String id;
    final TagKey<Fluid> tag;

    public Fluid(String id, TagKey<Fluid> tag) {
        this.id = id;
        this.tag = tag;
    }

    @Override
    public String toString() { return "minecraft:" + id; }
}
