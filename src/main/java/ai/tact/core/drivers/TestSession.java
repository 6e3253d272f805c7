package ai.tact.core.drivers;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Both fields are static, so all instances share one session and one driver.
 */
public class TestSession {

    public static RemoteWebDriver driver;
    private static AbstractTestSession session;

    /**
     * "api" and unrecognised values clear session, so createSession opens no driver for them.
     */
    public void initSession(String testSession) {
        switch (testSession) {
            case "web":
                session = new WebTestSession();
                session.initSession();
                break;
            case "mobile":
                session = new MobileTestSession();
                session.initSession();
                break;
            case "api":
            default:
                session = null;
                break;
        }
    }

    /**
     * Creates the driver for the initialized session, if any
     */
    public void createSession() {
        driver = session != null ? session.createSession() : null;
    }

    /**
     * Ends session
     */
    public void endSession() {

        // driver stays null for api, web and unknown platforms, so quit is skipped.
        if (driver != null) {
            driver.quit();
        }
    }
}
