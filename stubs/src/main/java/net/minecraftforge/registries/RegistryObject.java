// Stand-in.
package net.minecraftforge.registries;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<? super T> registry;

    RegistryObject(ResourceLocation name, IForgeRegistry<? super T> registry) {
        this.name = name;
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public T get() { return Objects.requireNonNull((T) registry.getValue(name), () -> "Registry Object not present: " + name); }
}
