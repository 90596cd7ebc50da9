// Stand-in.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();

    public static class ChannelBuilder {
        private final ResourceLocation name;
        private String version;
        private Predicate<String> accepted = v -> true;

        private ChannelBuilder(ResourceLocation name) { this.name = name; }
        public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(name); }
        public ChannelBuilder networkProtocolVersion(Supplier<String> version) { this.version = version.get(); return this; }
        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) { this.accepted = this.accepted.and(accepted); return this; }
        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) { this.accepted = this.accepted.and(accepted); return this; }

        public SimpleChannel simpleChannel() {
            // Checks the version against its own predicates at build time; the real registry
            // compares versions with the remote side on connection.
            if (!accepted.test(version)) throw new IllegalStateException(name + " refuses its own version " + version);
            CHANNELS.put(name, new SimpleChannel());
            return CHANNELS.get(name);
        }
    }
}
