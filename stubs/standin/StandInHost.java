// Stand-in for the game and its Fabric loader: a real GLFW window, the client, the mod and its screens.
package standin;

import java.util.Arrays;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1041;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

public class StandInHost {
    public final long window;
    public final class_310 client;
    private class_437 screen;
    private long openedAt;
    private long nextTick;
    private double[] seen;

    // 854 x 480 at GUI scale 2; a totem at each given inventory index.
    public StandInHost(int... totems) {
        GLFW.glfwInit();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        window = GLFW.glfwCreateWindow(854, 480, "Stand-in host", 0, 0);
        client = new class_310(new class_1041(window, 2));
        client.field_1724 = new class_746();
        for (int index : totems) client.field_1724.method_31548().method_5447(index, new class_1799(class_1802.field_8288));
    }

    // Creates and initializes the client entrypoint that fabric.mod.json names.
    public static void loadMod() throws Exception {
        String json = new String(StandInHost.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        // Only the first string in the client array is taken, while the Fabric loader runs every
        // client entrypoint and also accepts object entries.
        String entrypoint = json.replaceAll("(?s).*\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\".*", "$1");
        ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
    }

    public void open(class_437 newScreen) {
        screen = newScreen;
        screen.field_22789 = 427;
        screen.field_22790 = 240;
        openedAt = System.currentTimeMillis();
        nextTick = openedAt + 50;
        seen = cursor();
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners) listener.afterInit(client, screen, 427, 240);
    }

    // Runs the client loop; prints and counts each new cursor position.
    public int run(long millis) throws InterruptedException {
        int moves = 0;
        for (long now, end = System.currentTimeMillis() + millis; (now = System.currentTimeMillis()) < end; Thread.sleep(1)) {
            GLFW.glfwPollEvents();
            client.runTasks();
            // At most one tick fires per pass, every 50 ms as at the game's 20 per second, and a
            // late pass does not catch up the way the game does.
            if (now >= nextTick) {
                nextTick += 50;
                for (ScreenEvents.AfterTick listener : ScreenEvents.afterTick(screen).listeners) listener.afterTick(screen);
            }
            double[] cursor = cursor();
            if (!Arrays.equals(cursor, seen)) {
                moves++;
                seen = cursor;
                System.out.printf("%d ms: cursor %.0f, %.0f%n", now - openedAt, cursor[0], cursor[1]);
            }
        }
        return moves;
    }

    public double[] cursor() {
        double[] x = new double[1], y = new double[1];
        GLFW.glfwGetCursorPos(window, x, y);
        return new double[] {x[0], y[0]};
    }

    public static void main(String[] args) throws Exception {
        StandInHost host = new StandInHost(Arrays.stream(args).mapToInt(Integer::parseInt).toArray());
        loadMod();
        host.open(new class_490());
        host.run(1000);
        double[] cursor = host.cursor();
        System.out.printf("selected slot %d, cursor %.0f, %.0f%n", host.client.field_1724.method_31548().field_7545, cursor[0], cursor[1]);
    }
}
