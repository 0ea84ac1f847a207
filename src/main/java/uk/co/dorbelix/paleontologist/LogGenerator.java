/*
 * Runs git log in the process's working directory and returns its standard output as one string.
 * Both overloads ask for all refs, numstat rows, short dates and a header line of hash|date|author
 * name|author email, which is the layout CommitParser splits apart. Renames are turned off, so a
 * moved file shows as plain added and deleted lines, and merge commits are left out. The second
 * overload adds --since so only commits after the given date are listed.
 */
package uk.co.dorbelix.paleontologist;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

public class LogGenerator {

    public String generateLog() {
        try (InputStream inputStream = new ProcessBuilder()
                    .command("git", "log",
                            "--all",
                            "--numstat",
                            "--date=short",
                            "--pretty=format:%H|%ad|%aN|%aE",
                            "--no-renames",
                            "--no-merges")
                    .start()
                    .getInputStream()) {

            // Reads standard output until git closes it, decoding as UTF-8; an IOException from
            // starting or reading is rethrown unchecked.
            return IOUtils.toString(inputStream, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String generateLog(String date) {
        try (InputStream inputStream = new ProcessBuilder()
                    .command(
                            "git", "log",
                            "--all",
                            "--numstat",
                            "--since=" + date,
                            "--date=short",
                            "--pretty=format:%H|%ad|%aN|%aE",
                            "--no-renames",
                            "--no-merges")
                    .start()
                    .getInputStream()) {

            return IOUtils.toString(inputStream, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
