// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final S any;

    public StateDefinition(S any) { this.any = any; }

    public S any() { return any; }

    public static class Builder<O, S> {
        public final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> add(Property<?>... properties) {
            Collections.addAll(this.properties, properties);
            return this;
        }

        /**
         * Builds just one state, whereas Minecraft builds one for every combination of property
         * values.
         */
        public StateDefinition<O, S> create(Function<List<Property<?>>, S> factory) {
            return new StateDefinition<>(factory.apply(properties));
        }
    }
}
