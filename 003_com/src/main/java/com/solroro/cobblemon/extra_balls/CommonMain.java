/*
 * Holds mod-wide static state: the mod id, a logger named after that id, and a flag that
 * GemExtract checks before it drops tera shards. onInitialize has an empty body.
 */
package com.solroro.cobblemon.extra_balls;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonMain {

    public static String MOD_ID = "cobblemon_extra_balls";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static boolean modMegaLoaded = false;

    public void onInitialize(){}
}
