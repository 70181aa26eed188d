package com.cyvovo;

import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class TotemConfig {

    private static final Path CONFIG_PATH = Paths.get("config", "totem-helper.properties");
    private static long lastModified = -1;

    public static float cursorSpeed = 1.0f;  // 1.0 - 10.0
    public static float smoothness = 5.0f;    // 1.0 - 10.0

    public static void load() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());

            if (!Files.exists(CONFIG_PATH)) {
                createDefault();
                return;
            }

            long mtime = Files.getLastModifiedTime(CONFIG_PATH).toMillis();
            if (mtime == lastModified) return;
            lastModified = mtime;

            Properties props = new Properties();
            try (InputStream in = Files.newInputStream(CONFIG_PATH)) {
                props.load(in);
            }

            cursorSpeed = clamp(parseFloat(props, "cursor_speed", 1.0f), 1.0f, 10.0f);
            smoothness = clamp(parseFloat(props, "smoothness", 5.0f), 1.0f, 10.0f);

        } catch (Exception e) {
            if (!Files.exists(CONFIG_PATH)) createDefault();
        }
    }

    private static void createDefault() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (PrintWriter w = new PrintWriter(Files.newOutputStream(CONFIG_PATH))) {
                w.println("# Totem Helper Config");
                w.println("# cursor_speed: 1.0 - 10.0 (default 1.0)");
                w.println("# smoothness: 1.0 - 10.0 (default 5.0)");
                w.println("cursor_speed=1.0");
                w.println("smoothness=5.0");
            }
            lastModified = Files.getLastModifiedTime(CONFIG_PATH).toMillis();
        } catch (Exception ignored) {}
    }

    private static float parseFloat(Properties p, String key, float def) {
        try {
            return Float.parseFloat(p.getProperty(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
