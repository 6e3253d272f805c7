/*
 * Checked exception whose message lists a missing mandatory parameter and its expected values on
 * separate lines.
 */
package ai.tact.core.customexception;

public class ParameterNotProvidedException extends Exception {
	
	public ParameterNotProvidedException(String param, String expectedValue){
		super("Mandatory parameter not provided: "
				+ "\nExpected Parameter: " 
				+ param
				+ "\nExpected Values: "
				+expectedValue);
	}
}
