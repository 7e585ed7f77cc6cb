/*
 * Empty marker interface with no methods, implemented by DarkBall.
 */
package com.solroro.cobblemon.extra_balls.balls.others;

public interface UnswappableBall {
}
