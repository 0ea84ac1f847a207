package uk.co.dorbelix.paleontologist;

import java.util.ArrayList;
import java.util.List;

import uk.co.dorbelix.paleontologist.generic.Reader;

public class CommitReader implements Reader<Commit> {

    /**
     * Commits in the log are separated by an empty line, so two line separators in a row end an
     * entry.
     */
    private static final String BLANK_LINE = System.lineSeparator() + System.lineSeparator();

    @Override
    public List<Commit> read(Log log) {
        List<Commit> commits = new ArrayList<>();

        for (String entry : log.getContent().split(BLANK_LINE)) {
            commits.add(CommitParser.parse(entry));
        }

        return commits;
    }
}
