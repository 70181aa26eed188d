// Stand-in for Minecraft's client: its player, its window and the tasks queued for the client thread.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    public class_746 field_1724;
    private final class_1041 window;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310(class_1041 window) {
        this.window = window;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * This always queues the task, while the real client runs it at once when already on its own
     * thread.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
