package ai.tact.core.example;

import ai.tact.core.drivers.TestSession;

import org.testng.annotations.Test;

/**
 * Run by the example suites android.xml and ios.xml: prints the session that TestListener opened.
 */
public class SessionExample {

    @Test
    public void printSession() {
        System.out.println("Session id: " + TestSession.driver.getSessionId() + ", platform: " + TestSession.driver.getCapabilities().getPlatformName());
    }
}
