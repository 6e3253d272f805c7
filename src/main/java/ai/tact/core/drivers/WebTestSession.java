/*
 * Web session whose setup does nothing and whose createSession returns no driver.
 */
package ai.tact.core.drivers;

import org.openqa.selenium.remote.RemoteWebDriver;

public class WebTestSession extends AbstractTestSession {

    @Override
    public void initSession() {
    }

    @Override
    public RemoteWebDriver createSession() {
        return null;
    }
}
