/*
 * Runs TooltipTest's checks after the mod's Fabric start.
 */
package com.solroro.cobblemon.extra_balls;

import org.junit.jupiter.api.BeforeAll;

class FabricTooltipTest extends TooltipTest {
    @BeforeAll
    static void start() { BallsHost.start(true); }
}
