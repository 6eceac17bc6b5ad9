package com.miui.zeus.mimo.sdk;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Makes connections to the local video cache proxy go direct, past any proxy the system sets.
 */
public final class ProxySelectorSetup extends ProxySelector {
    private final ProxySelector defaultSelector;
    private final String host;
    private final int port;

    private ProxySelectorSetup(ProxySelector defaultSelector, String host, int port) {
        this.defaultSelector = defaultSelector;
        this.host = host;
        this.port = port;
    }

    public static void install(String host, int port) {
        ProxySelector.setDefault(new ProxySelectorSetup(ProxySelector.getDefault(), host, port));
    }

    @Override
    public List<Proxy> select(URI uri) {
        boolean local = host.equals(uri.getHost()) && port == uri.getPort();
        if (local || defaultSelector == null) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        return defaultSelector.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException failure) {
        if (defaultSelector != null) {
            defaultSelector.connectFailed(uri, address, failure);
        }
    }
}
