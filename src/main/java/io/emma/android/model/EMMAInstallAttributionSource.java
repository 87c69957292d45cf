/*
 * Holds one install attribution source exactly as given at construction: a numeric ID, a name, a
 * channel, a provider and a map of params. There are no setters, and the params map is kept as the
 * reference passed in, not a copy.
 */
package io.emma.android.model;

import java.util.Map;

public class EMMAInstallAttributionSource {

    private int id;
    private String name;
    private String channel;
    private EMMAInstallAttributionProvider provider;
    private Map<String, String> params;

    public EMMAInstallAttributionSource(int id, String name, String channel,
                                        EMMAInstallAttributionProvider provider,
                                        Map<String, String> params) {
        this.id = id;
        this.name = name;
        this.channel = channel;
        this.provider = provider;
        this.params = params;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public EMMAInstallAttributionProvider getProvider() {
        return provider;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the map passed to the constructor, which may be null.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
