package com.cyvovo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_490;

import org.lwjgl.glfw.GLFW;

public class CyvoVoMod implements ClientModInitializer {

    private volatile boolean movingCursor = false;
    private volatile boolean hoverReached = false;
    private volatile double currentX = -1;
    private volatile double currentY = -1;
    private long lastOpenTime = 0;
    private final Random random = new Random();

    @Override
    public void onInitializeClient() {
        TotemConfig.load();

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof class_490)) return;

            long now = System.currentTimeMillis();
            if (now - lastOpenTime < 300) return;
            lastOpenTime = now;

            movingCursor = false;
            hoverReached = false;
            currentX = -1;
            currentY = -1;

            TotemConfig.load();

            final boolean[] handled = {false};
            ScreenEvents.afterTick(screen).register(s -> {
                if (handled[0]) return;
                handled[0] = true;
                handleInventoryOpen(client, (class_490) screen);
            });
        });
    }

    private void handleInventoryOpen(class_310 client, class_490 screen) {
        if (client.field_1724 == null) return;

        class_1661 inv = client.field_1724.method_31548();

        // --- 1. Hotbar-Totems → Auswahl-Slot ---
        List<Integer> hotbarTotems = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            if (inv.method_5438(i).method_7909() == class_1802.field_8288) {
                hotbarTotems.add(i);
            }
        }

        if (!hotbarTotems.isEmpty()) {
            int slot = hotbarTotems.get(random.nextInt(hotbarTotems.size()));
            client.execute(() -> {
                if (client.field_1724 != null) {
                    client.field_1724.method_31548().field_7545 = slot;
                }
            });
            // Danach Cursor auf Inventar-Totem bewegen
            class_1735 screenSlot = findTotemInMainInventory(client);
            if (screenSlot != null) {
                simulateCursorMove(client, screen, screenSlot);
            }
            return;
        }

        // --- 2. Kein Hotbar-Totem → prüfen ob Offhand ein Totem hält ---
        boolean hasTotemInOffhand = client.field_1724.method_5998(class_1268.field_5810).method_7909() == class_1802.field_8288;
        if (hasTotemInOffhand) return; // perfekt, tue nichts

        // --- 3. Kein Hotbar-Totem, kein Offhand-Totem → Inventar-Totem auswählen ---
        class_1735 screenSlot = findTotemInMainInventory(client);
        if (screenSlot != null) {
            simulateCursorMove(client, screen, screenSlot);
        }
        // Kein Totem nirgendwo → tue nichts
    }

    private class_1735 findTotemInMainInventory(class_310 client) {
        class_1723 handler = client.field_1724.field_7498;
        List<class_1735> totemSlots = new ArrayList<>();

        for (class_1735 s : handler.field_7761) {
            int idx = s.method_34266(); // Index im Spieler-Inventar
            // Hauptinv: 9-35, Hotbar: 0-8, Offhand: 40
            if (idx >= 9 && idx <= 35 && s.method_7681() && s.method_7677().method_7909() == class_1802.field_8288) {
                totemSlots.add(s);
            }
        }

        if (totemSlots.isEmpty()) return null;
        return totemSlots.get(random.nextInt(totemSlots.size()));
    }

    private void simulateCursorMove(class_310 client, class_490 screen, class_1735 slot) {
        if (movingCursor) return;
        movingCursor = true;

        double scale = client.method_22683().method_4495();
        int guiLeft = (screen.field_22789 - 176) / 2;
        int guiTop = (screen.field_22790 - 166) / 2;

        double targetX = (guiLeft + slot.field_7873 + 8) * scale;
        double targetY = (guiTop + slot.field_7872 + 8) * scale;

        long windowHandle = client.method_22683().method_4490();
        double[] xArr = new double[1];
        double[] yArr = new double[1];
        GLFW.glfwGetCursorPos(windowHandle, xArr, yArr);

        double startX = xArr[0];
        double startY = yArr[0];
        currentX = startX;
        currentY = startY;

        int steps = Math.round(TotemConfig.smoothness) + random.nextInt(4);
        long delayPerStep = (long) ((8 + random.nextInt(12)) / TotemConfig.cursorSpeed);

        Thread moveThread = new Thread(() -> {
            for (int i = 1; i <= steps; i++) {
                // Abbrechen, wenn der Spieler die Maus selbst bewegt hat
                if (i > 1 && !hoverReached) {
                    double[] cx = new double[1];
                    double[] cy = new double[1];
                    CompletableFuture.runAsync(() -> GLFW.glfwGetCursorPos(windowHandle, cx, cy), client::execute).join();
                    double dist = Math.sqrt(Math.pow(cx[0] - currentX, 2) + Math.pow(cy[0] - currentY, 2));
                    if (dist > 20) {
                        movingCursor = false;
                        return;
                    }
                }

                double progress = easeInOut((double) i / steps);
                double jitterX = (random.nextDouble() * 2 - 1);
                double jitterY = (random.nextDouble() * 2 - 1);

                double newX = startX + (targetX - startX) * progress + jitterX;
                double newY = startY + (targetY - startY) * progress + jitterY;

                currentX = newX;
                currentY = newY;

                client.execute(() -> GLFW.glfwSetCursorPos(windowHandle, newX, newY));

                try { Thread.sleep(delayPerStep); } catch (InterruptedException e) { break; }
            }

            hoverReached = true;
            movingCursor = false;
        });
        moveThread.setDaemon(true);
        moveThread.start();
    }

    private double easeInOut(double t) {
        return t < 0.5 ? 2 * t * t : -1 + (4 - 2 * t) * t;
    }
}
