/*
 * Drives the mod's client entrypoint through StandInHost, which puts totems at given inventory
 * indexes and uses a real GLFW window. Opening a screen fires the after-init listeners, and run()
 * fires the after-tick listeners every 50 ms while it counts cursor moves. The tests then check
 * the selected hotbar slot, where the cursor ends and how often it moved. The config file is
 * deleted before the mod loads, so the first load writes defaults. TotemConfig holds static
 * settings, which the last test changes and then restores.
 */
package com.cyvovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import net.minecraft.class_437;
import net.minecraft.class_490;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.StandInHost;

// Each test opens a new host (its window takes the focus) and runs it past 300 ms before the next opening.
class CyvoVoModTest {

    static final Path CONFIG = Path.of("config", "totem-helper.properties");
    static String configAfterLoad;

    @BeforeAll
    static void loadMod() throws Exception {
        Files.deleteIfExists(CONFIG);
        StandInHost.loadMod();
        configAfterLoad = Files.readString(CONFIG);
    }

    static int openInventory(StandInHost host) throws Exception {
        host.open(new class_490());
        return host.run(1000);
    }

    static int selected(StandInHost host) {
        return host.client.field_1724.method_31548().field_7545;
    }

    // Slot centres on the window: see the README.
    static void assertCursorOn(StandInHost host, double x, double y) {
        double[] cursor = host.cursor();
        assertEquals(x, cursor[0], 2);
        assertEquals(y, cursor[1], 2);
    }

    @Test
    void loadingWritesTheDefaultConfig() {
        assertTrue(configAfterLoad.contains("cursor_speed=1.0") && configAfterLoad.contains("smoothness=5.0"), configAfterLoad);
    }

    @Test
    void hotbarTotemIsSelectedAndCursorGlidesToMainInventoryTotem() throws Exception {
        StandInHost host = new StandInHost(2, 5, 12);
        openInventory(host);
        assertTrue(selected(host) == 2 || selected(host) == 5);
        // Slot 12 sits at 62, 84 in the handler. Centring the 176 by 166 inventory in 427 by 240
        // puts its corner at 125, 37, and half a slot adds 8, which gives 195, 129; GUI scale 2
        // doubles that to 390, 258.
        assertCursorOn(host, 390, 258);
        host = new StandInHost(3, 40);
        // With a totem already in the offhand, the hotbar totem at 3 is still selected, but the
        // cursor never moves.
        assertEquals(0, openInventory(host));
        assertEquals(3, selected(host));
    }

    @Test
    void withoutHotbarTotemOnlyAnOffhandTotemStopsTheGlide() throws Exception {
        StandInHost host = new StandInHost(40, 20);
        // With no hotbar totem, the offhand totem keeps the cursor still even though slot 20 holds
        // a totem.
        assertEquals(0, openInventory(host));
        assertEquals(0, selected(host));
        host = new StandInHost(20);
        openInventory(host);
        // Slot 20 is at 44, 102, so its centre is 177, 147, which scale 2 doubles to 354, 294.
        assertCursorOn(host, 354, 294);
    }

    @Test
    void otherScreensAndQuickReopeningAreIgnored() throws Exception {
        StandInHost host = new StandInHost(3, 20);
        host.open(new class_437());
        // A plain screen causes no moves, and the 400 ms wait also puts the next opening past 300
        // ms.
        assertEquals(0, host.run(400));
        host.open(new class_490());
        // After two back-to-back inventory openings, nothing moves and the hotbar totem at 3 is
        // not selected.
        host.open(new class_490());
        assertEquals(0, host.run(1000));
        assertEquals(0, selected(host));
    }

    @Test
    void glideStopsWhenThePlayerMovesTheMouse() throws Exception {
        StandInHost host = new StandInHost(20);
        host.open(new class_490());
        // Steps 1 ms at a time until the glide's first move, for at most 500 passes, so the mouse
        // is moved mid-glide.
        for (int i = 0; i < 500 && host.run(1) == 0; i++);
        GLFW.glfwSetCursorPos(host.window, 5, 5);
        host.run(1000);
        assertCursorOn(host, 5, 5);
    }

    @Test
    void settingsAreClampedFallBackAndReachTheGlide() throws Exception {
        try {
            Files.writeString(CONFIG, "cursor_speed=10");
            Files.setLastModifiedTime(CONFIG, FileTime.fromMillis(2000)); // two writes can share a time
            StandInHost host = new StandInHost(33);
            GLFW.glfwSetCursorPos(host.window, 0, 0);
            openInventory(host);
            // Slot 33 is at 116, 120, so its centre is 249, 165, doubled to 498, 330. A speed of
            // 10 still reaches it within 1 s.
            assertCursorOn(host, 498, 330);
            Files.writeString(CONFIG, "cursor_speed=fast\nsmoothness=25");
            GLFW.glfwSetCursorPos(host.window, 0, 0);
            // The same host reopens more than 1 s later, and the changed file is read again. The
            // value "fast" falls back to 1, 25 is clamped to 10, and the glide takes at least ten
            // moves.
            assertTrue(openInventory(host) >= 10);
            assertEquals(1f, TotemConfig.cursorSpeed);
            assertEquals(10f, TotemConfig.smoothness);
        } finally {
            // Deleting the file and reloading puts the static settings back for the other tests.
            Files.delete(CONFIG);
            TotemConfig.load();
        }
    }
}
