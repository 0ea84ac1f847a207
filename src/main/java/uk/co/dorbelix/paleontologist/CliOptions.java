/*
 * Builds the Apache Commons CLI option set for the tool's four commands: help, dig with an
 * optional date, examine with a required analysis name, and present with two values, analysis then
 * chart type. Main builds a fresh instance both when parsing arguments and when printing help, so
 * the two always describe the same options.
 */
package uk.co.dorbelix.paleontologist;

import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

public class CliOptions {

    private Options options;

    public CliOptions() {
        this.options = new Options();

        this.options.addOption(Option.builder("h")
                .longOpt("help")
                .desc("Prints this message.")
                .build());

        // optionalArg(true) lets -d appear with no value; getOptionValue then returns null and
        // Main digs the whole history instead of a date-limited one.
        this.options.addOption(Option.builder("d")
                .longOpt("dig")
                .hasArg(true)
                .optionalArg(true)
                .argName("date")
                .desc("Generate git log file, optionally since <date> in yyyy-MM-dd format.")
                .build());

        this.options.addOption(Option.builder("e")
                .longOpt("examine")
                .hasArg(true)
                .optionalArg(false)
                .argName("analysis")
                .desc("Examine log file and produce the specified analysis. Analysis can be one of: ownership")
                .build());

        // numberOfArgs(2) makes the parser collect two values, which Main reads as index 0 for the
        // analysis and index 1 for the chart type; the argName text is split so help prints it as
        // <analysis> <type>.
        this.options.addOption(Option.builder("p")
                .longOpt("present")
                .hasArg(true)
                .numberOfArgs(2)
                .optionalArg(false)
                .argName("analysis> <type")
                .desc("Present the findings of the analysis as a type of chart. Analysis must match a previous analysis run, type can be one of: bubble")
                .build());
    }

    public Options getOptions(){
        return options;
    }

}
