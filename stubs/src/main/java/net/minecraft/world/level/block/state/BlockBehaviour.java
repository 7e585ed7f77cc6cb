// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        MapColor mapColor = MapColor.NONE;
        NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
        float strength;
        /**
         * Null until set, where Minecraft defaults to SoundType.STONE.
         */
        SoundType sound;
        boolean occlusion = true;

        public static Properties of() { return new Properties(); }
        public Properties mapColor(MapColor c) { mapColor = c; return this; }
        public Properties instrument(NoteBlockInstrument i) { instrument = i; return this; }
        public Properties strength(float s) { strength = s; return this; }
        public Properties sound(SoundType s) { sound = s; return this; }
        public Properties noOcclusion() { occlusion = false; return this; }
    }
}
