package ai.tact.core.drivers;

import ai.tact.core.drivers.capabilities.CapabilityBuilder;

import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * initSession must set capabilities before createSession or getCapability runs.
 */
public abstract class AbstractTestSession {
    protected CapabilityBuilder capsBuilder;
    protected DesiredCapabilities capabilities;

    public abstract void initSession();

    public abstract RemoteWebDriver createSession();

    /**
     * getCapability returns value of desired capability in a form of string
     *
     * @param capabilityName Name of desired capability
     * @return returns desired capability based on input
     */
    protected String getCapability(final String capabilityName) {

        // Throws NullPointerException if capabilities is unset or the named capability is absent.
        return capabilities.getCapability(capabilityName).toString();
    }
}
