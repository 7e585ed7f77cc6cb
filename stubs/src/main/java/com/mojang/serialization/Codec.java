// Stand-in for DataFixerUpper (host), written for this project's calls; not the real code.
package com.mojang.serialization;

import java.util.function.Function;

/** Turns a value into plain saved data (numbers, strings) and back. */
public interface Codec<A> {
    /**
     * Codecs in the library return a DataResult; these return the value or throw.
     */
    Object encode(A value);
    A decode(Object saved);

    Codec<String> STRING = of(s -> s, o -> (String) o);
    Codec<Integer> INT = of(i -> i, o -> ((Number) o).intValue());

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object saved) { return decoder.apply(saved); }
        };
    }
}
