// Stand-in.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    public MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(json -> {
            JsonElement field = json.get(name);
            // Throws on a missing key, where the real codec returns an error DataResult.
            if (field == null) throw new IllegalArgumentException("No key " + name + " in " + json);
            return codec.parse(field);
        });
    }
}
