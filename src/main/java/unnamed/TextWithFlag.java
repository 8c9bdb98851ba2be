/*
 * Pairs a text with a boolean flag taken from the third constructor argument.
 */
package unnamed;

public final class TextWithFlag {
    public String text = "";
    public boolean flag = false;
    
    public TextWithFlag(String string, boolean z, boolean z2) {
        text = string;
        flag = z2;
    }
}
