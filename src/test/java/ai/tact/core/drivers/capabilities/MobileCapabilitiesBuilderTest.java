/*
 * Drives MobileCapabilitiesBuilder through Config alone. Each case sets the file path and set name
 * as suite parameters through ConfigTest.suite, then constructs the builder. One case checks that
 * only the named set from the example capabilities.json reaches the builder. The other checks the
 * refusal message for a missing file, an empty name and an unknown name, each raised by the
 * constructor.
 */
package ai.tact.core.drivers.capabilities;

import static ai.tact.core.configuration.ConfigTest.suite;
import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import ai.tact.core.configuration.Config;

import java.util.Map;

import org.openqa.selenium.Platform;
import org.testng.annotations.Test;

public class MobileCapabilitiesBuilderTest {

    private static final String CAPABILITIES_FILE = "src/test/java/ai/tact/core/example/capabilities.json";

    private static void initConfig(final String filePath, final String capabilityName) {
        Config.initConfig(suite(Map.of("testSession", "mobile", "mobileCapabilitiesFilePath", filePath, "mobileCapabilityName", capabilityName)));
    }

    @Test
    public void loadsOnlyTheNamedCapabilitySet() {
        initConfig(CAPABILITIES_FILE, "ios");

        // platformName is expected as Platform.IOS, not as a string.
        assertEquals(new MobileCapabilitiesBuilder().capabilities.asMap(),
                Map.of("platformName", Platform.IOS, "appium:deviceName", "iPhone 15", "appium:automationName", "XCUITest"));
    }

    @Test
    public void missingFileEmptyNameAndUnknownNameAreRefused() {
        initConfig("src/test/java/ai/tact/core/example/missing.json", "ios");
        assertRefused("mobileCapabilitiesFilePath parameter must be provided");

        initConfig(CAPABILITIES_FILE, "");
        assertRefused("mobileCapabilityName parameter must be provided");

        initConfig(CAPABILITIES_FILE, "windows");
        // This text matches CapabilitiesReader's check, so the file path reaches it unchanged.
        assertRefused("No desired capabilities named windows in " + CAPABILITIES_FILE);
    }

    private static void assertRefused(final String message) {
        final IllegalArgumentException e = expectThrows(IllegalArgumentException.class, MobileCapabilitiesBuilder::new);
        assertTrue(e.getMessage().startsWith(message), e.getMessage());
    }
}
