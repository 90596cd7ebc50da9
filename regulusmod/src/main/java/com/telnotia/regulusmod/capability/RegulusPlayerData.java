/*
 * Holds per-player state for the power (unlock and active flags, heart stress, stored food and
 * saturation, timing and mode flags) plus a list of wife UUIDs. saveNBTData and loadNBTData write
 * and read a fixed subset of these fields under named keys, and the clone handler uses that pair
 * to move the saved state between player instances.
 */
package com.telnotia.regulusmod.capability;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class RegulusPlayerData {

    private boolean powerUnlocked = false;
    private boolean powerActive = false;
    private int heartStress = 0;
    private int storedFood = -1;
    private float storedSaturation = -1.0f;
    private long lastRightClick = 0;
    private boolean didJump = false;
    private boolean attackMode = false;

    // --- LISTA DE ESPOSAS ---
    private List<UUID> wives = new ArrayList<>();

    private boolean wasWifeNearby = false;

    // --- Getters y Setters ---

    public boolean isPowerUnlocked() { return powerUnlocked; }
    public void setPowerUnlocked(boolean unlocked) { this.powerUnlocked = unlocked; }

    public boolean isPowerActive() { return powerActive; }
    public void setPowerActive(boolean active) { this.powerActive = active; }

    public int getHeartStress() { return heartStress; }
    public void setHeartStress(int stress) { this.heartStress = stress; }

    public int getStoredFood() { return storedFood; }
    public void setStoredFood(int food) { this.storedFood = food; }

    public float getStoredSaturation() { return storedSaturation; }
    public void setStoredSaturation(float sat) { this.storedSaturation = sat; }

    public long getLastRightClick() { return lastRightClick; }
    public void setLastRightClick(long time) { this.lastRightClick = time; }

    public boolean isDidJump() { return didJump; }
    public void setDidJump(boolean jump) { this.didJump = jump; }

    public boolean isAttackMode() { return attackMode; }
    public void setAttackMode(boolean mode) { this.attackMode = mode; }

    // --- Getters y Setters del Matrimonio ---

    public List<UUID> getWives() { return wives; }

    // Método auxiliar: número de esposas
    public int getWivesCount() { return wives.size(); }

    // Método auxiliar para casarse (añadir a la lista)
    public void addWife(UUID uuid) {
        // The contains check keeps entries unique, so adding A to [A] leaves [A]; the clone
        // handler relies on this when it feeds the old list in.
        if (!wives.contains(uuid)) {
            wives.add(uuid);
        }
    }

    // Método auxiliar para quitar esposa
    public void removeWife(UUID uuid) {
        // Removes the first matching entry, or does nothing when the UUID is absent.
        wives.remove(uuid);
    }

    public boolean isWasWifeNearby() { return wasWifeNearby; }
    public void setWasWifeNearby(boolean state) { this.wasWifeNearby = state; }

    // --- NBT ---
    public void saveNBTData(CompoundTag nbt) {
        // These key names are the contract with loadNBTData; renaming one on only one side drops
        // that field on reload and on non-death clones.
        nbt.m_128379_("PowerUnlocked", powerUnlocked);
        nbt.m_128379_("PowerActive", powerActive);
        nbt.m_128405_("HeartStress", heartStress);
        nbt.m_128405_("StoredFood", storedFood);
        nbt.m_128350_("StoredSaturation", storedSaturation);
        nbt.m_128379_("AttackMode", attackMode);

        // --- GUARDAR LISTA DE UUIDs ---
        ListTag wivesList = new ListTag();
        // Each UUID is wrapped in its own compound tag under "UUID", so the list holds compounds,
        // the element type loadNBTData asks for.
        for (UUID uuid : wives) {
            CompoundTag uuidTag = new CompoundTag();
            uuidTag.m_128362_("UUID", uuid);
            wivesList.add(uuidTag);
        }
        nbt.m_128365_("Wives", wivesList);
    }

    public void loadNBTData(CompoundTag nbt) {
        powerUnlocked = nbt.m_128471_("PowerUnlocked");
        powerActive = nbt.m_128471_("PowerActive");
        heartStress = nbt.m_128451_("HeartStress");
        storedFood = nbt.m_128451_("StoredFood");
        storedSaturation = nbt.m_128457_("StoredSaturation");
        attackMode = nbt.m_128471_("AttackMode");

        // --- CARGAR LISTA DE UUIDs ---
        wives.clear();
        // 10 es el ID para CompoundTag, así que leemos una lista de tipo compuesto
        if (nbt.m_128441_("Wives")) {
            // The list was cleared first, so loading replaces the wives rather than appending;
            // entries are added without the duplicate check in addWife, so any repeats in saved
            // data stay.
            ListTag wivesList = nbt.m_128437_("Wives", 10);
            for (int i = 0; i < wivesList.size(); i++) {
                CompoundTag uuidTag = wivesList.m_128728_(i);
                wives.add(uuidTag.m_128342_("UUID"));
            }
        }
    }
}
