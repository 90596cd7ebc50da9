// Stand-in.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new HashMap<>();
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    private ForgeRegistry(ResourceLocation name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<? extends V>> key) { return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.location(), ForgeRegistry::new); }

    @Override
    public void register(ResourceLocation key, V value) { if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate " + key + " in registry " + name); }

    @Override
    public V getValue(ResourceLocation key) { return entries.get(key); }

    @Override
    public ResourceLocation getKey(V value) { return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null); }

    @Override
    public Set<ResourceLocation> getKeys() { return entries.keySet(); }

    @Override
    public Codec<V> getCodec() {
        return json -> {
            V value = getValue(ResourceLocation.parse(json.getAsString()));
            if (value == null) throw new IllegalArgumentException("Unknown " + name + " " + json);
            return value;
        };
    }

    @Override
    public Holder.Reference<V> m_246971_(ResourceKey<V> key) {
        V value = getValue(key.location());
        if (value == null) throw new IllegalStateException("Missing key in " + name + ": " + key.location());
        return new Holder.Reference<>(value);
    }
}
