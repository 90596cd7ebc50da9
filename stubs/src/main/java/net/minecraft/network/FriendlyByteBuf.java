// Stand-in.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    /**
     * Owns its own heap buffer; Minecraft's FriendlyByteBuf wraps a ByteBuf given to its
     * constructor.
     */
    public FriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE); }
}
