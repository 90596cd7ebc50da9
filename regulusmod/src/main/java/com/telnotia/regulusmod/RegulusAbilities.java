/*
 * Carries out the Regulus abilities that the packet handlers in ModMessages trigger.
 * toggleAttackMode flips a flag in the player's capability, and tryWindAttack runs the wind attack
 * only when attack mode and power are both on. The wind attack and the landing impact act on
 * blocks around a path or a point, then push and damage nearby entities. getTargetedEntity is a
 * separate lookup for the entity along the player's line of sight.
 */
package com.telnotia.regulusmod;

import com.telnotia.regulusmod.capability.RegulusProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class RegulusAbilities {

    // Efeito de corte de vento à distância
    public static void performWindAttack(Player player) {
        Vec3 look = player.m_20154_();
        Vec3 start = player.m_146892_();
        // The loop takes integer steps i from 1 to 20 and samples start plus the look vector
        // scaled by i, so the first point lies ahead of the eyes.
        double range = 20.0;
        Level level = player.m_9236_();
        level.m_5594_(null, player.m_20183_(), ModSounds.WIND_SLASH.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        // Neighbouring sample boxes are 3 wide but only one step apart, so they overlap; this set
        // keeps each entity from being pushed and damaged more than once per attack.
        Set<Entity> hitEntities = new HashSet<>();

        for (int i = 1; i <= range; i++) {
            Vec3 point = start.m_82549_(look.m_82490_(i));
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123766_, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.1, 0.1, 0.1, 0.01);
            }

            // Each of the 20 points covers a 3x3x3 cube of block positions, giving up to 540
            // positions per attack, many of them shared between neighbouring points.
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        BlockPos pos = BlockPos.m_274446_(point.m_82520_(x, y, z));
                        if (!level.m_46859_(pos)) {
                            level.m_46961_(pos, true);
                        }
                    }
                }
            }

            // The box spans 1.5 in each direction around the point, and passing null excludes no
            // entity, which is why the player is filtered inside the loop.
            List<Entity> entities = level.m_45933_(null, new AABB(point.m_82492_(1.5, 1.5, 1.5), point.m_82520_(1.5, 1.5, 1.5)));
            for (Entity entity : entities) {
                if (entity != player && !hitEntities.contains(entity)) {
                    // FORÇA: 2x a direção do olhar
                    entity.m_5997_(look.f_82479_ * 2.0, look.f_82480_ * 2.0, look.f_82481_ * 2.0);
                    if (entity instanceof LivingEntity living) {
                        // Each LivingEntity takes 50 damage once, because later steps skip
                        // anything already in hitEntities.
                        living.m_6469_(player.m_9236_().m_269111_().m_269425_(), 50.0f);
                    }
                    hitEntities.add(entity);
                }
            }
        }
    }

    public static void performLandingImpact(Player player) {
        Level level = player.m_9236_();
        BlockPos center = player.m_20183_();

        level.m_5594_(null, center, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.0F);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123813_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 5, 1.0, 0.5, 1.0, 0.0);
        }

        // Raio de 1 (destrói blocos em uma área de 3x3x3 bem rasa)
        int radius = 1;
        for (int x = -radius; x <= radius; x++) {
            // y runs from -2 to 0, so the 27 positions are the player's own block layer and the
            // two layers below it, each 3x3 wide.
            for (int y = -2; y <= 0; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    if (!level.m_46859_(pos)) {
                        level.m_46961_(pos, true);
                    }
                }
            }
        }

        // The box is the player's block grown by 3 in every direction; passing the player as the
        // first argument leaves the player out of the results.
        AABB area = new AABB(center).m_82400_(3.0);
        List<Entity> entities = level.m_45933_(player, area);
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity living) {
                // Empurra a entidade para longe do jogador, proporcional à distância
                double dx = entity.m_20185_() - player.m_20185_();
                double dz = entity.m_20189_() - player.m_20189_();

                // The horizontal push scales with the offset from the player. Example: an entity 2
                // blocks east and 1 north gets (1.0, 0.6, -0.5), and one at the player's x and z
                // gets only the upward 0.6.
                entity.m_5997_(dx * 0.5, 0.6, dz * 0.5);
                living.m_6469_(player.m_9236_().m_269111_().m_269425_(), 10.0f);
            }
        }
    }

    public static void tryWindAttack(Player player) {
        player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
            if (data.isAttackMode() && data.isPowerActive()) {
                // Intervalo mínimo desde o último clique direito
                if (player.m_9236_().m_46467_() - data.getLastRightClick() > 5) {
                    performWindAttack(player);
                }
            }
        });
    }

    public static void toggleAttackMode(UUID uuid, Player player) {
        player.getCapability(RegulusProvider.PLAYER_REGULUS).ifPresent(data -> {
            boolean currentState = data.isAttackMode();
            data.setAttackMode(!currentState);

            // The key is chosen from the new state, so the message always describes the mode just
            // switched to.
            String translationKey = (!currentState) ? "message.regulusmod.attack_mode_on" : "message.regulusmod.attack_mode_off";
            player.m_213846_(Component.m_237115_(translationKey));
        });
    }

    public static Entity getTargetedEntity(Player player, double range) {
        Vec3 start = player.m_146892_(); // Começa nos seus olhos
        Vec3 look = player.m_20154_().m_82490_(range); // Anda o "range" para frente
        Vec3 end = start.m_82549_(look);

        // Cria uma caixa de colisão que tenta pegar qualquer coisa no caminho
        AABB box = player.m_20191_().m_82369_(look).m_82400_(1.0);

        EntityHitResult hitResult = ProjectileUtil.m_37304_(
                player.m_9236_(),
                player,
                start,
                end,
                box,
                (entity) -> !entity.m_5833_() && entity.m_6087_()
        );

        // Null when no entity on the segment from start to end matched the predicate.
        return hitResult != null ? hitResult.m_82443_() : null;
    }
}
