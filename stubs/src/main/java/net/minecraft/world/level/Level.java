// Stand-in.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import standin.Game;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    public Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean m_5776_() { return clientSide; }
    public long m_46467_() { return gameTime; }

    public void tick() {
        gameTime++;
        List.copyOf(entities).forEach(Entity::tick);
    }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos.m_7949_(), state);
        return true;
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60713_(Blocks.AIR); }
    /**
     * Ignores dropBlock; no items drop, unlike the real method.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) { return !m_46859_(pos) && m_46597_(pos, Blocks.AIR.m_49966_()); }
    /**
     * Prints the sound rather than playing it; the position, volume and source are ignored.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { Game.show("[sound] " + sound + " pitch " + pitch); }
    public List<Entity> entities() { return entities; }
    public Entity m_6815_(int id) { return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null); }
    public List<Entity> m_45933_(Entity except, AABB box) { return entities.stream().filter(e -> e != except && e.m_20191_().intersects(box)).toList(); }
    public RegistryAccess m_9598_() { return RegistryAccess.ALL; }
    public DamageSources m_269111_() { return damageSources; }
}
