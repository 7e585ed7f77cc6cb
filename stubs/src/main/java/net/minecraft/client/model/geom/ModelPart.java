// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.client.model.geom;

/** A part of a model; nothing is rendered here. */
public class ModelPart {
}
