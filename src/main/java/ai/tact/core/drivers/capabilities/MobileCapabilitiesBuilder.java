/*
 * Builds Appium desired capabilities from a JSON file named in the configuration. The constructor
 * calls getCapabilities. That method requires mobileCapabilityName to be non-empty and
 * mobileCapabilitiesFilePath to name an existing file, then asks CapabilitiesReader for the entry
 * with that name and wraps the resulting map. Config.initConfig must have run first.
 */
package ai.tact.core.drivers.capabilities;

import ai.tact.core.configuration.Config;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.File;
import java.util.HashMap;

import org.openqa.selenium.remote.DesiredCapabilities;

public class MobileCapabilitiesBuilder extends CapabilityBuilder {

    public MobileCapabilitiesBuilder() {
        this.capabilities = getCapabilities();
        System.out.println();
    }

    public DesiredCapabilities getCapabilities() {

        HashMap<String, Object> caps = null;
        String capabilityName = Config.getConfigProperty(Config.ConfigProperty.MOBILE_CAPABILITY_NAME);
        String jsonFilePath = Config.getConfigProperty(Config.ConfigProperty.MOBILE_CAPABILITIES_FILEPATH);

        Preconditions.checkArgument(!Strings.isNullOrEmpty(capabilityName), Config.ConfigProperty.MOBILE_CAPABILITY_NAME.getName() + " parameter must be provided or must not be empty" + "\nExpected Parameter: " + Config.ConfigProperty.MOBILE_CAPABILITY_NAME.getName() + "\nExpected Value: " + "name attribute of desired caps array");
        // A path that names nothing on disk fails here with IllegalArgumentException, before the
        // reader is called.
        Preconditions.checkArgument(new File(jsonFilePath).exists(), Config.ConfigProperty.MOBILE_CAPABILITIES_FILEPATH.getName() + " parameter must be provided or must not be empty" + "\nExpected Parameter: " + Config.ConfigProperty.MOBILE_CAPABILITIES_FILEPATH.getName() + "\nExpected Value: " + "path of json file which has desired capabilities");

        caps = CapabilitiesReader.convertJsonCapsToHashMap(capabilityName, jsonFilePath);

        return new DesiredCapabilities(caps);
    }
}
