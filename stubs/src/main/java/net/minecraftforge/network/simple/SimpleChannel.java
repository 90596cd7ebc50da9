// Stand-in.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public int messageCount() { return messages.size(); }
    /**
     * Ignores the index; messages are keyed by class, not by discriminator.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index) { return new MessageBuilder<>(type); }

    public <M> void sendToServer(M message) {
        Minecraft minecraft = Minecraft.m_91087_();
        deliver(message, (ServerPlayer) minecraft.serverLevel.m_8791_(minecraft.f_91074_.m_20148_()));
    }

    /**
     * Ignores the target and delivers once with no sender.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) { deliver(message, null); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        MessageBuilder<M> builder = (MessageBuilder<M>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        builder.encoder.accept(message, buf);
        M received = builder.decoder.apply(buf);
        if (buf.isReadable()) throw new IllegalStateException(message.getClass().getSimpleName() + " was not fully read");
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The consumer runs at once on the calling thread rather than being queued on the main
        // thread.
        builder.consumer.accept(received, () -> context);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type) { this.type = type; }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
        public void add() { messages.put(type, this); }
    }
}
