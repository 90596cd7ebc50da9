// Stand-in.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiFunction;

public interface Products {
    record P1<F, T1>(App<F, T1> t1) {
        public <T2> P2<F, T1, T2> and(App<F, T2> t2) { return new P2<>(t1, t2); }
    }

    record P2<F, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, BiFunction<T1, T2, R> function) {
            RecordCodecBuilder<?, T1> first = (RecordCodecBuilder) t1;
            RecordCodecBuilder<?, T2> second = (RecordCodecBuilder) t2;
            // Builds a decode-only JSON reader; the real library also encodes and supports any
            // DynamicOps.
            return (App) new RecordCodecBuilder<>(json -> function.apply(first.decode(json), second.decode(json)));
        }
    }
}
