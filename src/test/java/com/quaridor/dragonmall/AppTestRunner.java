/*
 * Test runner that, once per test class, points the app's API and websocket URLs at the single
 * BackendServer through system properties. It also keeps the backend and Gson packages out of
 * Robolectric's instrumented class loader. As a result, the sandboxed app and the host test share
 * one server instance and the same Gson classes.
 */
package com.quaridor.dragonmall;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import backend.BackendServer;

/**
 * Host part: one backend replacement for the whole JVM, shared with the Robolectric sandbox (its
 * classes and the Gson types it hands out are not loaded again there), and the app's server
 * settings pointed at it before the first Application starts.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        BackendServer server = BackendServer.get();
        System.setProperty("dragonmall.api.base.url", server.baseUrl());
        System.setProperty("dragonmall.websocket.url", server.wsUrl());
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
