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

        /** Forge writes it above the entry; here no file is written. */
        public Builder comment(String comment) {
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(spec, path, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) {
            return new EnumValue<>(spec, path, defaultValue, raw -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).filter(e -> e.name().equals(raw)).findFirst().orElse(null));
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final String path;
        private final T defaultValue;
        /** null for a value that the entry does not allow */
        private final Function<Object, T> convert;

        ConfigValue(ForgeConfigSpec spec, String path, T defaultValue, Function<Object, T> convert) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.convert = convert;
        }

        public T get() {
            Object raw = spec.config.get(path);
            T value = raw == null ? null : convert.apply(raw);
            return value == null ? defaultValue : value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ForgeConfigSpec spec, String path, double defaultValue, Function<Object, Double> convert) {
            super(spec, path, defaultValue, convert);
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(ForgeConfigSpec spec, String path, E defaultValue, Function<Object, E> convert) {
            super(spec, path, defaultValue, convert);
        }
    }
}
