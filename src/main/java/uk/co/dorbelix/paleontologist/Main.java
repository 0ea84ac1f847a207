package uk.co.dorbelix.paleontologist;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.ParseException;

import uk.co.dorbelix.paleontologist.present.PresentationScope;

public class Main {

    /**
     * Options run in the order help, dig, examine, present, so one call can dig and then examine;
     * help does not exit.
     */
    public static void main(String[] args) throws IOException {
        CommandLine commandLine = parseCommandLine(args);

        if (commandLine.hasOption("help")) {
            printHelp();
        }

        if (commandLine.hasOption("dig")) {
            final String date = commandLine.getOptionValue("dig");
            if (date == null) {
                generateLogFile();
            } else {
                // A malformed date exits before git is run.
                validate(date);
                generateLogFile(date);
            }
        }

        if (commandLine.hasOption("examine")) {
            final String analysis = commandLine.getOptionValue("examine");
            if (analysis == null) {
                System.err.println("Analysis must be provided");
                System.exit(1);
            } else {
                perform(analysis);
            }
        }

        if (commandLine.hasOption("present")) {
            // The template presentations/<type>.mustache is rendered to <type>.html in the working
            // directory.
            final String analysis = commandLine.getOptionValues("present")[0];
            final String type = commandLine.getOptionValues("present")[1];

            MustacheFactory factory = new DefaultMustacheFactory("presentations");
            Mustache mustache = factory.compile(String.format("%s.mustache", type));
            try (FileWriter writer = new FileWriter(String.format("%s.html", type))) {
                mustache.execute(writer, new PresentationScope(analysis));
            }
        }
    }

    /**
     * Only "ownership" is recognised; any other name does nothing and gives no message.
     */
    private static void perform(String analysis) {
        if (analysis.equals("ownership")) {
            try {
                new Paleontologist<>(
                        new Log(),
                        new CommitReader(),
                        new CommitAggregator(),
                        new ChangesCsvWriter()
                ).run();
            } catch (IOException e) {
                System.err.println("There was a problem running the analysis: " + e.getMessage());
                System.exit(1);
            } catch (Log.LogException e) {
                System.err.println("There was a problem reading the git log: " + e.getMessage());
                System.exit(1);
            }
        }
    }

    private static void validate(String date) {
        // Checks the shape only, so "9999-99-99" passes and is left to git.
        if (!Pattern.matches("^\\d{4}-\\d{2}-\\d{2}$", date)) {
            System.err.println("Date must be in yyyy-MM-dd format");
            System.exit(1);
        }
    }

    /**
     * A parse error prints the message and exits with status 1, so null is never returned.
     */
    private static CommandLine parseCommandLine(String[] args) {
        CommandLine commandLine = null;
        try {
            commandLine = new DefaultParser().parse(new CliOptions().getOptions(), args);
        } catch (ParseException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
        return commandLine;
    }

    private static void printHelp() {
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp("paleontologist", new CliOptions().getOptions(), true);
    }

    /**
     * A write failure is printed but does not exit, so a later examine reads whatever git.log
     * holds.
     */
    private static void generateLogFile() {
        System.out.println("Generating log file...");

        try {
            Files.write(Paths.get("git.log"), new LogGenerator().generateLog().getBytes());
        } catch (IOException e) {
            System.err.println(e.getMessage());
        }
    }

    private static void generateLogFile(String date) {
        System.out.println("Generating log file from " + date + "...");
        try {
            Files.write(Paths.get("git.log"), new LogGenerator().generateLog(date).getBytes());
        } catch (IOException e) {
            System.err.println(e.getMessage());
        }
    }
}
