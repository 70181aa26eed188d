package com.cyvovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_437;
import net.minecraft.class_490;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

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

    // A slot's centre on the window: ((427 - 176) / 2 + x + 8) * 2, ((240 - 166) / 2 + y + 8) * 2.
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
        assertTrue(openInventory(host) > 0);
        assertTrue(selected(host) == 2 || selected(host) == 5);
        assertCursorOn(host, 390, 258);
    }

    @Test
    void withoutHotbarTotemOnlyAnOffhandTotemStopsTheGlide() throws Exception {
        StandInHost host = new StandInHost(40, 20);
        assertEquals(0, openInventory(host));
        assertEquals(0, selected(host));
        host = new StandInHost(20);
        openInventory(host);
        assertCursorOn(host, 354, 294);
    }

    @Test
    void otherScreensAndQuickReopeningAreIgnored() throws Exception {
        StandInHost host = new StandInHost(3, 20);
        host.open(new class_437());
        assertEquals(0, host.run(400));
        host.open(new class_490());
        host.open(new class_490());
        assertEquals(0, host.run(1000));
        assertEquals(0, selected(host));
    }
}
