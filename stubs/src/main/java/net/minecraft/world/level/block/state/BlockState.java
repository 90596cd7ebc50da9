// Stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block block, FluidState fluid) {
    public boolean m_60713_(Block other) { return block == other; }
    public FluidState m_60819_() { return fluid; }

    /**
     * Brackets show a fluid that differs from the block's default, whereas the game's block state
     * prints its properties there.
     */
    @Override
    public String toString() { return block + (fluid.equals(block.m_49966_().fluid) ? "" : "[" + fluid + "]"); }
}
