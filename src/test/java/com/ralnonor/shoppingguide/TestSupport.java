/*
 * Tests reach a StubServer through the system property named by ApiClient.API_PROPERTY, which
 * startServer and serverDown set to a server URL. waitFor then drives Robolectric's main looper
 * until the app's answers have been handled.
 */
package com.ralnonor.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralnonor.shoppingguide.network.ApiClient;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Starts the stub server for a test and waits for the app's asynchronous results. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stub server on a free port and points the app at it. */
    public static StubServer startServer() throws Exception {
        // Port 0 lets the system choose a free port, so tests never collide over a fixed one.
        StubServer server = StubServer.start(0);
        System.setProperty(ApiClient.API_PROPERTY, server.getUrl());
        return server;
    }

    /** Points the app at a port where nothing answers. */
    public static void serverDown() throws Exception {
        // Starting and at once stopping a server yields the URL of a port that has just been
        // freed, where connections are refused.
        StubServer server = StubServer.start(0);
        server.stop();
        System.setProperty(ApiClient.API_PROPERTY, server.getUrl());
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        // The condition is checked before each idle, so a condition that is already true returns
        // without running the looper at all.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            // Runs everything posted to the main looper so far, such as results handed over from
            // background threads; the 20 ms sleep gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without failing and keeps the interrupt flag
                // set for the caller.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
