// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api;

/** Subscriber order: HIGHEST runs first, LOWEST last. */
public enum Priority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
