// Stand-in for Bukkit's PluginManager: loaded plug-ins, enabling them after their softdepends, and events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Handler(Listener listener, Method method, EventHandler annotation, JavaPlugin plugin) {
    }

    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public void addPlugin(JavaPlugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Collection<JavaPlugin> getPlugins() {
        return plugins.values();
    }

    public void enablePlugin(JavaPlugin plugin) {
        for (String name : plugin.getSoftDepend()) {
            if (plugins.containsKey(name)) {
                enablePlugin(plugins.get(name));
            }
        }
        plugin.setEnabled(true);
    }

    public void disablePlugin(JavaPlugin plugin) {
        // Handlers stay registered and are only skipped while the plug-in is disabled, whereas
        // Bukkit unregisters a disabled plug-in's listeners.
        plugin.setEnabled(false);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(listener, method, method.getAnnotation(EventHandler.class), plugin));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
    }

    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            boolean skip = handler.annotation().ignoreCancelled() && event instanceof Cancellable && event.isCancelled();
            if (handler.plugin().isEnabled() && handler.method().getParameterTypes()[0].isInstance(event) && !skip) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // A handler's exception stops the event here and reaches the caller; Bukkit
                    // logs it and goes on to the next handler.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin().getName(), e.getCause());
                }
            }
        }
    }
}
