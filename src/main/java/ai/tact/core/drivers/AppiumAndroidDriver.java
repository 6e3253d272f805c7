/*
 * Appium Android driver opened at the given server URL with the given capabilities, adding
 * nothing.
 */
package ai.tact.core.drivers;

import io.appium.java_client.android.AndroidDriver;

import java.net.URL;

import org.openqa.selenium.Capabilities;

public class AppiumAndroidDriver extends AndroidDriver {

	public AppiumAndroidDriver(URL hubUrl, Capabilities cap) {
		super(hubUrl, cap);
	}

}
