/*
 * Runs every StartTest check with both mods started on NeoForge.
 */
package com.solroro.cobblemon.breeding.extras;

import org.junit.jupiter.api.BeforeAll;

class NeoForgeStartTest extends StartTest {
    @BeforeAll
    static void start() throws Exception { tabs = Mods.start(false); }
}
