// Stand-in.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    Codec<V> getCodec();
}
