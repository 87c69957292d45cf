/*
 * Keeps in-app plugins in a map keyed by their ids, and holds one native ad in a slot between
 * calls. showPlugin finds the plugin by the payload's template ID and gives it the activity and
 * payload.
 */
package io.emma.android.controllers;

import android.app.Activity;

import io.emma.android.model.EMMANativeAd;
import io.emma.android.plugins.EMMAInAppPlugin;

import java.util.HashMap;
import java.util.Map;

public class EMMAInAppPluginController {
    /**
     * A plugin added with an id already present replaces the earlier one.
     */
    private final Map<String, EMMAInAppPlugin> inAppPluginMap = new HashMap<>();
    private EMMANativeAd temporaryPluginStorage = null;
    public EMMAInAppPluginController() {}

    public void addPlugins(EMMAInAppPlugin... plugins) {
        for (EMMAInAppPlugin plugin : plugins) {
            inAppPluginMap.put(plugin.getId(), plugin);
        }
    }

    public EMMAInAppPlugin getInAppPlugin(String id) {
        return inAppPluginMap.get(id);
    }

    public boolean isAvailablePlugin(String id) {
        return inAppPluginMap.containsKey(id);
    }

    public EMMANativeAd getTemporaryPluginStorage() {
        return temporaryPluginStorage;
    }

    public void setTemporaryPluginStorage(EMMANativeAd temporaryPluginStorage) {
        this.temporaryPluginStorage = temporaryPluginStorage;
    }

    public void showPlugin(Activity activity, EMMANativeAd payload) {
        // Expects a plugin registered under the payload's template ID; isAvailablePlugin can check
        // that first.
        this.getInAppPlugin(payload.getTemplateId()).show(activity, payload);
    }
}
