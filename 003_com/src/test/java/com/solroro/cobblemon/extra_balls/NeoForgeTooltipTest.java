/*
 * Runs TooltipTest's checks after the mod's NeoForge start.
 */
package com.solroro.cobblemon.extra_balls;

import org.junit.jupiter.api.BeforeAll;

class NeoForgeTooltipTest extends TooltipTest {
    @BeforeAll
    static void start() { BallsHost.start(false); }
}
