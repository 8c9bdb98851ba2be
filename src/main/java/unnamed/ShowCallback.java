/*
 * A callback whose single invoke method takes no arguments and returns nothing.
 */
package unnamed;

public interface ShowCallback {
    void invoke();
}
