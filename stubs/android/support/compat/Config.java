// Stand-in for the support library's android.support.compat.Config, which is not served.
// It guards the app's hidden strings: ddd decodes nothing and cc does nothing.
package android.support.compat;

public class Config {
    public static boolean DEBUG;

    /**
     * Hands back its argument as given; the stand-in decodes nothing.
     */
    public static String ddd(String value) {
        return value;
    }

    /**
     * Does nothing in the stand-in.
     */
    public static void cc() {
    }
}
