// Stand-in.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        Entity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Entity entity : level.m_45933_(shooter, box)) {
            Optional<Vec3> hit = entity.m_20191_().m_82400_(0.3).clip(from, to);
            if (filter.test(entity) && hit.isPresent() && from.distanceToSqr(hit.get()) < nearestDistance) {
                nearest = entity;
                nearestDistance = from.distanceToSqr(hit.get());
            }
        }
        return nearest == null ? null : new EntityHitResult(nearest);
    }
}
