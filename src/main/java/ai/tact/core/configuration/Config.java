/*
 * Holds the suite-wide settings in one static XMLConfiguration built from TestNG suite parameters.
 * initConfig must run first: it requires testSession to be web, mobile or api, then stores one
 * entry per ConfigProperty, taking the suite parameter or, when that is absent, the enum default.
 * Callers read values through getConfigProperty, by enum or by raw name, and setConfigProperty
 * overwrites them afterwards. Until initConfig has run, getConfig returns null, so every getter
 * and setter throws NullPointerException.
 */
package ai.tact.core.configuration;

import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.configuration2.XMLConfiguration;
import org.testng.ISuite;

public final class Config {
    /**
     * xmlConfig variable holds testng parameter based configuration values applied at runtime
     */
    private static volatile XMLConfiguration xmlConfig;

    /**
     * initialize test framework configuration
     *
     * @param suite ISuite object is TestNG object
     */
    public static synchronized void initConfig(final ISuite suite) {

        final List<String> requiredValue = Arrays.asList("web", "mobile", "api");

        // The check runs before xmlConfig is replaced, so a missing or invalid testSession throws
        // IllegalArgumentException and leaves any earlier configuration in place; matching uses
        // equals, so "Web" is rejected.
        Preconditions.checkArgument(requiredValue.contains(suite.getParameter(ConfigProperty.TEST_SESSION.getName())), "testSession parameter not provided or invalid value provided \nExpected Parameter: " + ConfigProperty.TEST_SESSION.getName() + "\nExpected Values: " + "mobile/web/api");
        // A new object on each call, so values set through setConfigProperty for an earlier suite
        // are dropped.
        xmlConfig = new XMLConfiguration();

        for (final ConfigProperty prop : ConfigProperty.values()) {

            String paramValue = suite.getParameter(prop.getName());

            // Only a missing parameter falls back; an empty string is stored as given. For
            // example, with no runLocally parameter the stored value is "false".
            if (paramValue == null) {
                paramValue = prop.getDefaultValue();
            }

            xmlConfig.setProperty(prop.getName(), paramValue);
        }
    }

    public static synchronized void setConfigProperty(final ConfigProperty configProperty, final Object configPropertyValue) {

        Preconditions.checkArgument(configProperty != null, "Config property cannot be null.");
        Preconditions.checkArgument(configPropertyValue != null, "Config property value cannot be null.");

        // Stores the value as an Object; getConfigProperty later reads it back through getString.
        getConfig().setProperty(configProperty.getName(), configPropertyValue);
    }

    /**
     * @param configProperty property name as ConfigProperty enum
     * @return propertyValue property value
     */
    public static String getConfigProperty(final ConfigProperty configProperty) {

        return getConfigProperty(configProperty.getName());
    }

    /**
     * @param propertyName property name as string
     * @return propertyValue property value
     */
    public static String getConfigProperty(final String propertyName) {

        // Returns null for a name that was never stored.
        return getConfig().getString(propertyName);
    }

    /**
     * returns config object
     *
     * @return xmlConfig
     */
    static XMLConfiguration getConfig() {

        return xmlConfig;
    }

    public enum ConfigProperty {
        SELENIUM_HOST("seleniumhost", ""),
        RUN_LOCALLY("runLocally", "false"),
        TEST_SESSION("testSession", ""),
        MOBILE_CAPABILITIES_FILEPATH("mobileCapabilitiesFilePath", ""),
        MOBILE_CAPABILITY_NAME("mobileCapabilityName", ""),
        /**
         * Each constant pairs a suite parameter name with the value stored when the suite omits
         * it; empty defaults are stored as empty strings, not null.
         */
        APPIUM_SERVER_URL("appiumServerURL", "http://localhost:4723/wd/hub");

        private final String name;
        private final String defaultValue;

        ConfigProperty(final String name, final String defaultValue) {

            Preconditions.checkArgument(name != null, "Config property name can not be null.");
            Preconditions.checkArgument(defaultValue != null, "Config property default value cannot be null.");
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public String getName() {

            return name;
        }

        public String getDefaultValue() {

            return defaultValue;
        }
    }
}
