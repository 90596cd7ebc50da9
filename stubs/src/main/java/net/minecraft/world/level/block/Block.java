// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class Block {
    private final String id;
    private final BlockState defaultState;

    public Block(String id, Fluid fluid) {
        this.id = id;
        this.defaultState = new BlockState(this, new FluidState(fluid));
    }

    public final BlockState m_49966_() { return defaultState; }

    /**
     * Prints minecraft:id, while the real block prints Block{id}.
     */
    @Override
    public String toString() { return "minecraft:" + id; }
}
