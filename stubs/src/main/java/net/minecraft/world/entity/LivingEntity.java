// Stand-in.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import standin.Game;

public class LivingEntity extends Entity {
    private float health = 20.0F;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    public LivingEntity(Level level, String name) { super(level, name); }
    public float getHealth() { return health; }

    @Override
    public boolean m_6084_() { return health > 0; }

    @Override
    public boolean m_6087_() { return true; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)) || health <= 0) return false;
        // Takes the full amount, skipping the real armor and invulnerability-time handling.
        health = Math.max(0, health - amount);
        if (health == 0 && this instanceof Player) Game.show("[chat] " + Component.m_237110_("death.attack." + source.m_269415_().f_268677_(), m_5446_()));
        return true;
    }

    /**
     * Caps health at 20 rather than the real max health.
     */
    public void heal(float amount) { if (!MinecraftForge.EVENT_BUS.post(new LivingHealEvent(this, amount)) && health > 0) health = Math.min(20, health + amount); }

    public boolean m_7292_(MobEffectInstance effect) {
        // Overwrites an existing effect; the real one merges them.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public Map<MobEffect, MobEffectInstance> getEffects() { return effects; }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(MobEffectInstance::tickDown);
    }
}
