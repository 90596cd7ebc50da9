/*
 * Exposes one lazily built RegulusPlayerData per provider under the PLAYER_REGULUS capability and
 * saves it to NBT. getCapability, serializeNBT and deserializeNBT each reach the data through
 * createPlayerData, so whichever runs first creates it and the others share that instance. Data
 * loaded before any lookup is therefore what the capability later returns.
 */
package com.telnotia.regulusmod.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

public class RegulusProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    public static Capability<RegulusPlayerData> PLAYER_REGULUS = CapabilityManager.get(new CapabilityToken<>() {});

    private RegulusPlayerData data = null;
    private final LazyOptional<RegulusPlayerData> optional = LazyOptional.of(this::createPlayerData);

    private RegulusPlayerData createPlayerData() {
        if (this.data == null) {
            this.data = new RegulusPlayerData();
        }
        return this.data;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Matched by identity; the side argument is ignored, and any other capability gets an
        // empty optional.
        if (cap == PLAYER_REGULUS) {
            return optional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        createPlayerData().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createPlayerData().loadNBTData(nbt);
    }
}
