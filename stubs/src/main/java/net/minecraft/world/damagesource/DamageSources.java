// Stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageSources {
    public DamageSource source(String type) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.parse(type));
        return new DamageSource(RegistryAccess.ALL.m_175515_(Registries.f_268580_).m_246971_(key));
    }

    public DamageSource m_269425_() { return source("magic"); }
}
