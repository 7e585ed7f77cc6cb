// Stand-in for DataFixerUpper (host), written for this project's calls; not the real code.
package com.mojang.datafixers.types;

/** Data-fixer type; only named by callers. */
public interface Type<A> {
}
