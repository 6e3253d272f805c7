/*
 * Checks Config as TestNG's suite listener would see it. Each test builds a suite that is never
 * run, carrying chosen parameters, passes it to initConfig, then reads properties back either by
 * ConfigProperty constant or by plain name. Config is reached only through static calls, so every
 * test initialises it itself rather than relying on an earlier test's suite. The tests fix the
 * enum defaults for parameters not given, show that a refused set leaves the old value in place,
 * and require testSession to be present and valid.
 */
package ai.tact.core.configuration;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import ai.tact.core.configuration.Config.ConfigProperty;

import java.util.Map;

import org.testng.ISuite;
import org.testng.SuiteRunner;
import org.testng.annotations.Test;
import org.testng.internal.Configuration;
import org.testng.xml.XmlSuite;

public class ConfigTest {

    /**
     * The ISuite that TestNG hands the listener, over a suite with these parameters.
     */
    public static ISuite suite(final Map<String, String> parameters) {
        final XmlSuite xmlSuite = new XmlSuite();
        xmlSuite.setParameters(parameters);
        // The suite is never run, so only its parameters matter; the comparator ranks every pair
        // of methods as equal.
        return new SuiteRunner(new Configuration(), xmlSuite, "target/test-output", null, (first, second) -> 0);
    }

    @Test
    public void givenParametersAndEnumDefaultsAreRead() {
        Config.initConfig(suite(Map.of("testSession", "mobile", "mobileCapabilityName", "android")));

        assertEquals(Config.getConfigProperty(ConfigProperty.TEST_SESSION), "mobile");
        assertEquals(Config.getConfigProperty("mobileCapabilityName"), "android");
        // No appiumServerURL parameter was given, so this is the enum's default.
        assertEquals(Config.getConfigProperty(ConfigProperty.APPIUM_SERVER_URL), "http://localhost:4723/wd/hub");
        assertEquals(Config.getConfigProperty("runLocally"), "false");
        assertEquals(Config.getConfigProperty(ConfigProperty.MOBILE_CAPABILITIES_FILEPATH), "");
    }

    @Test
    public void setConfigPropertyOverridesAndRefusesNull() {
        Config.initConfig(suite(Map.of("testSession", "api")));

        Config.setConfigProperty(ConfigProperty.RUN_LOCALLY, "true");
        assertEquals(Config.getConfigProperty(ConfigProperty.RUN_LOCALLY), "true");

        assertThrows(IllegalArgumentException.class, () -> Config.setConfigProperty(null, "true"));
        assertThrows(IllegalArgumentException.class, () -> Config.setConfigProperty(ConfigProperty.RUN_LOCALLY, null));
        assertEquals(Config.getConfigProperty(ConfigProperty.RUN_LOCALLY), "true");
    }

    @Test
    public void missingOrOtherTestSessionIsRefused() {
        // The empty map covers a missing testSession and "Web" a wrong-case one; lowercase "web"
        // is accepted as a session type by TestListenerTest.
        for (final Map<String, String> parameters : new Map[] {Map.of(), Map.of("testSession", "Web")}) {
            final IllegalArgumentException e = expectThrows(IllegalArgumentException.class, () -> Config.initConfig(suite(parameters)));
            assertTrue(e.getMessage().startsWith("testSession parameter not provided or invalid value provided"), e.getMessage());
        }
    }
}
