// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    /** The bus the class's static @SubscribeEvent methods are registered on. */
    Bus bus() default Bus.GAME;

    enum Bus { GAME, MOD }
}
