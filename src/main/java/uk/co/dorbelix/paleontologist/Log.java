/*
 * Loads git.log from the working directory into memory when constructed. A read failure and an
 * empty file both raise LogException, an unchecked exception that Main catches to report the
 * problem and exit.
 */
package uk.co.dorbelix.paleontologist;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Log {

    private String content;

    public Log() {
        try {
            // new String(bytes) decodes with the platform default charset.
            content = new String(Files.readAllBytes(Paths.get("git.log")));
        } catch (IOException e) {
            throw new LogException("Could not read contents from git.log", e);
        }

        // An empty log would otherwise reach CommitParser and fail there with an unclear index
        // error.
        if (content.isEmpty()) {
            throw new LogException("Log is empty. Did you definitely dig in a git repository?");
        }
    }

    public String getContent() {
        return content;
    }

    public static final class LogException extends RuntimeException {

        public LogException(String message) {
            super(message);
        }

        public LogException(String message, Throwable cause) {
            super(message, cause);
        }

    }

}
