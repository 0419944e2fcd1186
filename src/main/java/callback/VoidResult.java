package callback;

/**
 * What the screens' success and error callbacks return (they return null): the callbacks of
 * v1.SessionHelper and the settings screens are Kotlin functions returning it.
 */
public final class VoidResult {
    private VoidResult() {
    }
}
