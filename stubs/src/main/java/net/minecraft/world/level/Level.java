// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** A level: blocks and their block entities by position, entities, and the sounds played here. */
public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<String> playedSounds = new ArrayList<>();
    public final RandomSource random = RandomSource.create();
    private boolean raining, thundering;
    /** One biome everywhere: plains unless set. */
    private Holder<Biome> biome = new Holder<>(new Biome(0.8f), net.minecraft.resources.ResourceKey.create(net.minecraft.core.registries.Registries.BIOME,
            net.minecraft.resources.ResourceLocation.withDefaultNamespace("plains")), java.util.Set.of());

    protected Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }
    public boolean isRaining() { return raining; }
    public boolean isThundering() { return thundering; }
    public void setWeather(boolean raining, boolean thundering) { this.raining = raining; this.thundering = thundering; }
    public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    public void setBiome(Holder<Biome> biome) { this.biome = biome; }
    /**
     * This is empty in the stub, unlike the game's filled registry access.
     */
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }

    /**
     * An unset position gives null here, whereas Minecraft's level returns an air block state.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }

    /** Places the block; a block that holds a block entity gets a new one here. */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        // No neighbour updates or block callbacks run here, and the result is true even when the
        // state is unchanged, whereas Minecraft's gives false then.
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock eb) {
            BlockEntity be = eb.newBlockEntity(pos, state);
            if (be != null) setBlockEntity(be);
        }
        return true;
    }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(be.getBlockPos(), be);
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        return entities.add(entity);
    }

    public List<Entity> getEntities() { return entities; }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.isRemoved() && box.contains(e.position())) found.add(type.cast(e));
        return found;
    }

    /**
     * Each call is recorded as a text line, read back through getPlayedSounds; Minecraft's server
     * level plays nothing for a local sound.
     */
    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        playedSounds.add(sound.location() + " at " + pos.getX() + "," + pos.getY() + "," + pos.getZ() + " (" + source.name().toLowerCase() + ")");
    }

    public List<String> getPlayedSounds() { return playedSounds; }

    /** One game tick: each block entity through its block's ticker, then each entity. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            Block block = be.getBlockState().getBlock();
            if (block instanceof EntityBlock eb) {
                BlockEntityTicker ticker = eb.getTicker(this, be.getBlockState(), be.getType());
                if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
            }
        }
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }
}
