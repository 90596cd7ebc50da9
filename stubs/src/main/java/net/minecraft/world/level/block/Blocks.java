// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block AIR = new Block("air", Fluids.EMPTY);
    public static final Block STONE = new Block("stone", Fluids.EMPTY);
    public static final Block f_49990_ = new Block("water", Fluids.f_76193_);
    public static final Block f_49991_ = new Block("lava", Fluids.f_76195_);
    public static final Block f_50148_ = new Block("orange_stained_glass", Fluids.EMPTY);
    public static final Block f_50203_ = new Block("light_blue_stained_glass", Fluids.EMPTY);
}
