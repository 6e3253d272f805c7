package ai.tact.core.listeners;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import ai.tact.core.drivers.AppiumAndroidDriver;
import ai.tact.core.drivers.AppiumIOSDriver;
import ai.tact.core.drivers.TestSession;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.TestNG;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;
import org.testng.xml.XmlClass;
import org.testng.xml.XmlSuite;
import org.testng.xml.XmlTest;

/**
 * Runs suites that name TestListener, as a suite file does, against the Appium stand-in in stubs/.
 */
public class TestListenerTest {

    private Process appium;
    private String appiumServerURL;

    /**
     * The suites' one test: records the driver it finds and that driver's session id.
     */
    public static class Probe {
        /**
         * Static because TestNG creates its own Probe instance; the values outlive the run for the
         * assertions.
         */
        static RemoteWebDriver driver;
        static String sessionId;

        @Test
        public void readDriver() {
            driver = TestSession.driver;
            // Web and api sessions have no driver, so the session id stays null rather than
            // throwing.
            sessionId = driver == null ? null : driver.getSessionId().toString();
        }
    }

    @BeforeClass
    public void startAppiumStandIn() throws Exception {
        final String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        appium = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "stubs/AppiumServerStub.java", "0").redirectErrorStream(true).start();
        final String started = new BufferedReader(new InputStreamReader(appium.getInputStream())).readLine();
        appiumServerURL = started.substring(started.indexOf("http://"));
    }

    @AfterClass(alwaysRun = true)
    public void stopAppiumStandIn() {
        appium.destroy();
    }

    private void runSuite(final String testSession, final String capabilityName) {
        final XmlSuite suite = new XmlSuite();
        suite.setName(testSession + " suite");
        suite.setListeners(List.of(TestListener.class.getName()));
        suite.setParameters(Map.of("testSession", testSession, "appiumServerURL", appiumServerURL,
                "mobileCapabilitiesFilePath", "src/test/java/ai/tact/core/example/capabilities.json", "mobileCapabilityName", capabilityName));
        new XmlTest(suite).setXmlClasses(List.of(new XmlClass(Probe.class)));

        // Without default listeners, TestNG writes no reports for these nested runs.
        final TestNG testng = new TestNG(false);
        testng.setXmlSuites(List.of(suite));
        testng.run();
    }

    private void assertSessionEnded(final String sessionId) throws Exception {
        final HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(appiumServerURL + "/session/" + sessionId)).DELETE().build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(response.statusCode(), 404);
        assertTrue(response.body().contains("invalid session id"), response.body());
    }

    @Test
    public void mobileSuitesOpenThePlatformsDriverAndQuitIt() throws Exception {
        runSuite("mobile", "android");
        assertTrue(Probe.driver instanceof AppiumAndroidDriver, String.valueOf(Probe.driver));
        assertSessionEnded(Probe.sessionId);

        runSuite("mobile", "ios");
        assertTrue(Probe.driver instanceof AppiumIOSDriver, String.valueOf(Probe.driver));
        assertSessionEnded(Probe.sessionId);
    }

    @Test
    public void webAndApiSuitesRunWithoutDriverAfterMobileSuite() {
        for (final String testSession : new String[] {"web", "api"}) {
            // The mobile run first fills Probe.driver, so the next null proves the web or api run
            // did not inherit that driver.
            runSuite("mobile", "android");
            runSuite(testSession, "");
            assertNull(Probe.driver, testSession);
        }
    }
}
