/*
 * Runs Main end to end: before each test a fresh git repository with four commits is built in a
 * temporary folder, then each test starts Main in a child java process working in that repository
 * and checks its merged output, its exit code, or files it writes there (git.log, changes.csv,
 * bubble.html). The run helper stores the last process's exit code in a shared field, so
 * assertFails reads it straight after its own call.
 */
package uk.co.dorbelix.paleontologist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs Main as a user does, in a child JVM whose working directory is a small git repository.
 */
public class MainTest {

    /**
     * Gives each test a new folder and deletes it afterwards, so repositories never leak between
     * tests.
     */
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    private File repository;

    /**
     * Overwritten by every run call, git commands included, so it only holds Main's code right
     * after paleontologist returns.
     */
    private int exitCode;

    /**
     * Passed to the child JVM as the line.separator property; a test may change it before running
     * Main.
     */
    private String lineSeparator = System.lineSeparator();

    @Before
    public void createRepository() throws Exception {
        repository = temporaryFolder.newFolder("repository");
        run(repository, "git", "init", "-q");
        // A repository-level identity is needed for the empty commit below, which gets no
        // per-command identity overrides.
        run(repository, "git", "config", "user.name", "Ann");
        run(repository, "git", "config", "user.email", "ann@example.org");

        write("a.txt", "one\ntwo\nthree\n");
        commit("Ann", "ann@example.org");
        run(repository, "git", "commit", "-q", "--allow-empty", "-m", "Empty");
        write("a.txt", "one\ntwo\nthree\nfour\n");
        // A binary file, for which git reports no line counts.
        Files.write(repository.toPath().resolve("b.bin"), new byte[] {0, 1, 2});
        commit("Bob", "bob@example.org");
        write("a.txt", "two\nthree\nfour\n");
        // This email differs from the first commit's only in case, and the ownership test expects
        // both to merge into one row under this commit's name.
        commit("Ann Smith", "ANN@example.org");
    }

    @Test
    public void helpNamesEveryOption() throws Exception {
        String output = paleontologist(repository, "-h");

        for (String option : Arrays.asList("--help", "--dig", "--examine", "--present")) {
            assertTrue(output, output.contains(option));
        }
    }

    @Test
    public void digWritesEveryCommit() throws Exception {
        paleontologist(repository, "-d");

        String log = read(repository, "git.log");
        // rev-list prints one hash per line, so each of the four commits must appear in the log.
        for (String hash : run(repository, "git", "rev-list", "--all").split("\n")) {
            assertTrue(log, log.contains(hash));
        }
    }

    @Test
    public void digRejectsMalformedDate() throws Exception {
        assertFails("Date must be in yyyy-MM-dd format", repository, "-d", "17-12-2026");
    }

    @Test
    public void examineOwnershipSumsChangesPerEmail() throws Exception {
        paleontologist(repository, "-d", "-e", "ownership");

        List<String> rows = Files.readAllLines(repository.toPath().resolve("changes.csv"));
        assertEquals("name|changes", rows.get(0));
        // Expected totals: the merged email has 3 lines added in the first commit plus 1 deleted
        // in the last, giving 4; the other author added 1 line, and the binary file adds nothing.
        // Rows are sorted because their order is not fixed.
        assertEquals(Arrays.asList("Ann Smith|4", "Bob|1"), rows.subList(1, rows.size()).stream().sorted().collect(Collectors.toList()));
    }

    @Test
    public void examineOwnershipSplitsLogOnLfWhereLinesEndWithCrLf() throws Exception {
        // Makes the child write CRLF line endings, then repeats the same assertions, which must
        // give the same totals.
        lineSeparator = "\r\n";
        examineOwnershipSumsChangesPerEmail();
    }

    @Test
    public void examineWithoutLogFails() throws Exception {
        assertFails("There was a problem reading the git log", repository, "-e", "ownership");
    }

    @Test
    public void examineOutsideGitRepositoryFindsEmptyLog() throws Exception {
        // In a folder that is not a git repository, dig is expected to succeed with an empty log
        // and examine to fail.
        assertFails("Log is empty", temporaryFolder.newFolder("plain"), "-d", "-e", "ownership");
    }

    @Test
    public void presentOwnershipRendersBubbleChart() throws Exception {
        paleontologist(repository, "-d", "-e", "ownership", "-p", "ownership", "bubble");

        String html = read(repository, "bubble.html");
        assertTrue(html, html.contains("<title>ownership</title>") && html.contains("changes.csv") && html.contains("'name'") && html.contains("'changes'"));
        // No leftover braces means every template placeholder was filled.
        assertFalse(html, html.contains("{{"));
    }

    private void assertFails(String message, File directory, String... args) throws Exception {
        String output = paleontologist(directory, args);

        assertEquals(1, exitCode);
        assertTrue(output, output.contains(message));
    }

    private void write(String name, String content) throws IOException {
        Files.write(repository.toPath().resolve(name), content.getBytes(StandardCharsets.UTF_8));
    }

    private void commit(String name, String email) throws Exception {
        run(repository, "git", "add", ".");
        run(repository, "git", "-c", "user.name=" + name, "-c", "user.email=" + email, "commit", "-q", "-m", name);
    }

    private String read(File directory, String name) throws IOException {
        return new String(Files.readAllBytes(directory.toPath().resolve(name)), StandardCharsets.UTF_8);
    }

    private String paleontologist(File directory, String... args) throws Exception {
        // Uses the running JDK and classpath, so the child finds Main and its libraries.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        List<String> command = new ArrayList<>(Arrays.asList(
                java, "-Dline.separator=" + lineSeparator, "-cp", System.getProperty("java.class.path"), Main.class.getName()));
        command.addAll(Arrays.asList(args));
        return run(directory, command.toArray(new String[0]));
    }

    private String run(File directory, String... command) throws Exception {
        // Merging stderr into stdout lets assertFails find messages from either stream; reading
        // all output before waitFor keeps the child from blocking on a full pipe.
        Process process = new ProcessBuilder(command).directory(directory).redirectErrorStream(true).start();
        String output = IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8);
        exitCode = process.waitFor();
        return output;
    }
}
