/*
 * Base for builders that hand their result out through the public capabilities field.
 */
package ai.tact.core.drivers.capabilities;

import org.openqa.selenium.remote.DesiredCapabilities;

public abstract class CapabilityBuilder {

    public DesiredCapabilities capabilities;
}
