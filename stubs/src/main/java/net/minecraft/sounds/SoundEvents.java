// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent CHICKEN_EGG = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.chicken.egg"));
}
