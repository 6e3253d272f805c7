/*
 * TestNG listener that builds the configuration and a driver once per suite. onStart prints JVM
 * details and calls Config.initConfig. It then creates a TestSession for the configured
 * testSession value and opens its driver, which onFinish quits. The session is held in a static
 * field, so a later suite's onStart replaces it. The per-method hooks do nothing.
 */
package ai.tact.core.listeners;

import ai.tact.core.configuration.Config;
import ai.tact.core.drivers.TestSession;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

import org.testng.IInvokedMethod;
import org.testng.IInvokedMethodListener;
import org.testng.ISuite;
import org.testng.ISuiteListener;
import org.testng.ITestListener;
import org.testng.ITestResult;

public class TestListener implements IInvokedMethodListener, ISuiteListener, ITestListener {

    private static TestSession session;

    public void beforeInvocation(final IInvokedMethod method, final ITestResult testResult) {
    }

    public void afterInvocation(final IInvokedMethod iInvokedMethod, final ITestResult iTestResult) {
    }

    public void onStart(final ISuite suite) {
        String className = this.getClass().getName();
        System.out.println("Listener Class : " + className);
        RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();

        String jdkInfo = runtime.getVmName() + " from " + runtime.getSpecVendor() + " ver. " + System.getProperty("java.version");
        System.out.println("JDK Information: " + jdkInfo);

        // Must come before the session setup, because TestSession and the capability builders read
        // configuration values.
        Config.initConfig(suite);

        System.out.println(Config.getConfigProperty(Config.ConfigProperty.TEST_SESSION));
        System.out.println(Config.getConfigProperty(Config.ConfigProperty.RUN_LOCALLY));

        session = new TestSession();
        session.initSession(Config.getConfigProperty(Config.ConfigProperty.TEST_SESSION));
        session.createSession();
    }

    public void onFinish(final ISuite suite) {
        session.endSession();
    }
}
