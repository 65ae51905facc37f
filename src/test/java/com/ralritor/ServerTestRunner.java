package com.ralritor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import stubserver.StubServer;

/**
 * Runs Robolectric tests against the stand-in for the app's server (stubs/server). The server
 * starts once a JVM on a free 127.0.0.1 port, before any app class loads, and sets "api.host" so
 * ApiUrls addresses it. Its classes are left to the JVM's own class loader, so every sandbox and
 * test shares the one server and its data.
 */
public class ServerTestRunner extends RobolectricTestRunner {

	public ServerTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		StubServer.start();
	}

	/** The device's media provider, which the host lacks, is there for each test (com.ralritor.host). */
	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		super.beforeTest(sandbox, method, bootstrappedMethod);
		bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("com.ralritor.host.HostMediaProvider")
				.getMethod("install").invoke(null);
	}

	/** Before the test's app goes down, the answers to its requests are let in (AppFlow.settle). */
	@Override
	protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
		try {
			bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("com.ralritor.AppFlow").getMethod("settle").invoke(null);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("a late answer failed", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			super.afterTest(method, bootstrappedMethod);
		}
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("stubserver.").build();
	}
}
