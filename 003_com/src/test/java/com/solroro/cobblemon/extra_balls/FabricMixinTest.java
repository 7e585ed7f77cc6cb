package com.solroro.cobblemon.extra_balls;

import org.junit.jupiter.api.BeforeAll;

class FabricMixinTest extends MixinTest {
    @BeforeAll
    static void start() throws Throwable { start("fabric"); }
}
