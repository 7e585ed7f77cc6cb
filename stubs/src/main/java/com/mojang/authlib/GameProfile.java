// Stand-in for authlib (host), written for this project's calls; not the real code.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {}
