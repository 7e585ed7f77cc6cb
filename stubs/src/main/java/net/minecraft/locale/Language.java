// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/** The en_us language: every assets/<namespace>/lang/en_us.json on the class path, read on first use. */
public class Language {
    private static final String[] NAMESPACES_FILE = {"assets"};
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources(NAMESPACES_FILE[0]);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Only class path roots that are directories are read, so a lang file inside a jar
                // is skipped and its keys show as the bare key, unlike the game, which also reads
                // lang files packed in mod jars.
                if (!root.getProtocol().equals("file")) continue;
                java.io.File[] namespaces = new java.io.File(root.toURI()).listFiles();
                if (namespaces == null) continue;
                for (java.io.File ns : namespaces) {
                    java.io.File lang = new java.io.File(ns, "lang/en_us.json");
                    if (!lang.isFile()) continue;
                    try (Reader r = new InputStreamReader(lang.toURI().toURL().openStream(), StandardCharsets.UTF_8)) {
                        entries.putAll(new Gson().<Map<String, String>>fromJson(r, new TypeToken<Map<String, String>>() { }.getType()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean has(String key) { return entries.containsKey(key); }
    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
