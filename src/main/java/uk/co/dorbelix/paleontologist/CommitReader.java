package uk.co.dorbelix.paleontologist;

import java.util.ArrayList;
import java.util.List;

import uk.co.dorbelix.paleontologist.generic.Reader;

public class CommitReader implements Reader<Commit> {

    /**
     * git ends its lines with LF on every platform. Commits in the log are separated by an empty
     * line, or, after a commit with no changed files, by the next header line alone.
     */
    private static final String ENTRY_SEPARATOR = "\n\n|\n(?=[0-9a-f]+\\|)";

    @Override
    public List<Commit> read(Log log) {
        List<Commit> commits = new ArrayList<>();

        for (String entry : log.getContent().split(ENTRY_SEPARATOR)) {
            commits.add(CommitParser.parse(entry));
        }

        return commits;
    }
}
