package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.Arrays;
import java.util.function.Function;

/**
 * Stand-in for Forge's ForgeConfigSpec: values come from the night-config Config that the host
 * hands over; a missing or disallowed value gives the default, as Forge corrects a bad entry.
 */
public class ForgeConfigSpec {
    private Config config;

    public void setConfig(Config config) {
        this.config = config;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        /** Forge writes it above the entry; no file is written here. */
        public Builder comment(String comment) {
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return define(new DoubleValue(), path, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) {
            return define(new EnumValue<>(), path, defaultValue, raw -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).filter(e -> e.name().equals(raw)).findFirst().orElse(null));
        }

        private <T, V extends ConfigValue<T>> V define(V value, String path, T defaultValue, Function<Object, T> convert) {
            value.spec = spec;
            value.path = path;
            value.defaultValue = defaultValue;
            value.convert = convert;
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        String path;
        T defaultValue;
        /** null for a value that the entry does not allow */
        Function<Object, T> convert;

        public T get() {
            Object raw = spec.config.get(path);
            T value = raw == null ? null : convert.apply(raw);
            return value == null ? defaultValue : value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
    }
}
