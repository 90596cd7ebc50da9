// Stand-in.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import standin.Game;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }
    public Entity m_8791_(UUID uuid) { return entities.stream().filter(e -> e.m_20148_().equals(uuid)).findFirst().orElse(null); }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Game.show("[particles] " + type + " x" + count);
        // Counts all players, ignoring the distance limit the real method applies.
        return (int) entities.stream().filter(ServerPlayer.class::isInstance).count();
    }
}
