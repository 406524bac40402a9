/*
 * start opens the line; each append adds to the same builder and returns it, so calls chain.
 */
package sdk.logging;

/**
 * Builds one log line piece by piece.
 */
public class LogMessage {
    private final StringBuilder text;

    private LogMessage(String start) {
        // A null start becomes the text "null" instead of throwing.
        text = new StringBuilder(String.valueOf(start));
    }

    public static LogMessage start(String text) {
        return new LogMessage(text);
    }

    public LogMessage append(String more) {
        text.append(more);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
