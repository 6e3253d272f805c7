package ai.tact.core.drivers.capabilities;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openqa.selenium.json.Json;

/**
 * Reads a JSON array of desired capability sets, each {"name": ..., "caps": {...}}.
 */
public final class CapabilitiesReader {

    /**
     * Returns the caps of the set whose name equals capabilityName; fails when no set carries it.
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> convertJsonCapsToHashMap(final String capabilityName, final String jsonFilePath) {

        final List<Map<String, Object>> capsSets;

        try {
            capsSets = new Json().toType(Files.readString(Path.of(jsonFilePath)), Json.LIST_OF_MAPS_TYPE);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }

        final Map<String, Object> capsSet = capsSets.stream().filter(set -> capabilityName.equals(set.get("name"))).findFirst().orElse(null);

        Preconditions.checkArgument(capsSet != null, "No desired capabilities named %s in %s", capabilityName, jsonFilePath);

        return new HashMap<>((Map<String, Object>) capsSet.get("caps"));
    }
}
