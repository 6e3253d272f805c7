/*
 * Opens an Appium driver for a mobile session. initSession must run before createSession: it
 * builds the capabilities from configuration. createSession then reads platformName from those
 * capabilities to choose the iOS or Android driver, and both point at the appiumServerURL setting.
 * Any other platform name gives a null driver.
 */
package ai.tact.core.drivers;

import ai.tact.core.configuration.Config;
import ai.tact.core.drivers.capabilities.MobileCapabilitiesBuilder;

import java.net.URL;
import java.util.Locale;

import org.openqa.selenium.remote.RemoteWebDriver;

public class MobileTestSession extends AbstractTestSession {

    @Override
    public void initSession() {
        capsBuilder = new MobileCapabilitiesBuilder();
        capabilities = capsBuilder.capabilities;
    }

    @Override
    public RemoteWebDriver createSession() {
        // If the capabilities lack platformName, getCapability throws NullPointerException because
        // it calls toString on the result.
        String platformName = getCapability("platformName");
        RemoteWebDriver driver;

        // Lower-casing with Locale.ROOT lets "iOS" or "Android" match in any case and under any
        // default locale.
        switch (platformName.toLowerCase(Locale.ROOT)) {
            case "ios":
                System.out.println(getRemoteAddress());
                driver = new AppiumIOSDriver(getRemoteAddress(), capabilities);
                break;
            case "android":
                System.out.println(getRemoteAddress());
                driver = new AppiumAndroidDriver(getRemoteAddress(), capabilities);
                break;
            default:
                driver = null;
                break;
        }

        return driver;
    }

    /**
     * Throws, with the parse error as cause, when the configured Appium URL cannot be parsed.
     */
    private URL getRemoteAddress() {

        final URL url;

        try {
            url = new URL(Config.getConfigProperty(Config.ConfigProperty.APPIUM_SERVER_URL));
        } catch (final Exception e) {
            throw new IllegalArgumentException("Invalid appiumServerURL", e);
        }

        return url;
    }
}
