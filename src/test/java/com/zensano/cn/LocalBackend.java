package com.zensano.cn;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URI;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The backend for one test: a local server at the port of the backend URL, which is read once per
 * process (OfflineJalmeZoApplication sets it).
 */
public final class LocalBackend extends ExternalResource {

    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), URI.create(api.service.ApiService.baseUrl).getPort());
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
