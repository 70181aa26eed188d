// Stand-in for Fabric API's ScreenEvents: the after-init event and each screen's after-tick event.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>();
    private static final Map<class_437, Event<AfterTick>> AFTER_TICK = new WeakHashMap<>();

    /**
     * Gives an event even for an uninitialized screen, unlike Fabric API, which throws.
     */
    public static Event<AfterTick> afterTick(class_437 screen) {
        return AFTER_TICK.computeIfAbsent(screen, s -> new Event<>());
    }

    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    public interface AfterTick {
        void afterTick(class_437 screen);
    }
}
