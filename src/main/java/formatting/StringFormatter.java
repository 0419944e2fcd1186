/*
 * A single shared instance, and the private constructor allows no other; format() only forwards
 * the pattern and arguments to BaseCompatActivity's static stringFormatter.
 */
package formatting;

import co.solsatra.BaseCompatActivity;

/** Formats the app's strings (their "%@" placeholders read as "%s"). */
public final class StringFormatter {

    public static final StringFormatter instance = new StringFormatter();

    private StringFormatter() {
    }

    public String format(String format, Object... args) {
        return BaseCompatActivity.stringFormatter(format, args);
    }
}
