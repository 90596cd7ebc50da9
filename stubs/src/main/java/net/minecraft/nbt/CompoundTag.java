// Stand-in.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() { return 10; }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128350_(String key, float value) { values.put(key, value); }
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public Tag m_128365_(String key, Tag value) { return (Tag) values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    /**
     * Only an int stored under the key is read; the real tag converts any numeric tag, giving 0
     * otherwise.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public float m_128457_(String key) { return values.get(key) instanceof Float f ? f : 0.0F; }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type) ? list : new ListTag(); }

    @Override
    public String toString() { return values.toString(); }
}
