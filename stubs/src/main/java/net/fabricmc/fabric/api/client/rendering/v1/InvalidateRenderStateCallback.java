// Stand-in for Fabric (host), written for this project's calls; not the real code.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

/** Called when the client drops its render state (as on a resource reload). */
@FunctionalInterface
public interface InvalidateRenderStateCallback {
    Event<InvalidateRenderStateCallback> EVENT = Event.create(listeners -> () -> listeners.forEach(InvalidateRenderStateCallback::onInvalidate));

    void onInvalidate();
}
