/*
 * Appium iOS driver opened at the given server URL with the given capabilities, adding nothing.
 */
package ai.tact.core.drivers;

import io.appium.java_client.ios.IOSDriver;

import java.net.URL;

import org.openqa.selenium.Capabilities;

public class AppiumIOSDriver extends IOSDriver {

    public AppiumIOSDriver(URL hubUrl, Capabilities cap) {
        super(hubUrl, cap);
    }
}
