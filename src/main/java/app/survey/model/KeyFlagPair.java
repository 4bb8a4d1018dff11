/*
 * Mutable holder that pairs a string key with a nullable Boolean flag.
 */
package app.survey.model;

public class KeyFlagPair {
	public String key;
	public Boolean flag;

	public KeyFlagPair(String key, Boolean flag) {
		this.key = key;
		this.flag = flag;
	}
}
