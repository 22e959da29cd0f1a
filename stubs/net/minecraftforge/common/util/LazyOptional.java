package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;

/** Stand-in for Forge's LazyOptional: a capability's value, or none when null. */
public record LazyOptional<T>(T value) {
    public Optional<T> resolve() {
        return Optional.ofNullable(value);
    }

    public void ifPresent(Consumer<? super T> consumer) {
        resolve().ifPresent(consumer);
    }
}
