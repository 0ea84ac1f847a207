/*
 * Turns one log entry into a Commit. The first line is the header hash|date|name|email in the
 * layout LogGenerator asks git for, and each later line is a numstat row of additions, deletions
 * and path separated by tabs.
 */
package uk.co.dorbelix.paleontologist;

import java.util.ArrayList;
import java.util.List;

public final class CommitParser {

    private CommitParser() {
    }

    public static Commit parse(String entry) {
        String[] lines = entry.split("\n");

        String[] commitDetails = lines[0].split("\\|");

        List<Diff> diffs = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            String[] diffDetails = lines[i].split("\t");

            String filename = diffDetails[2];
            // git prints "-" for binary files in numstat, so replacing it with 0 counts such a
            // file as unchanged; "-\t-\timg.png" gives 0 and 0.
            int additions = Integer.parseInt(diffDetails[0].replace("-", "0"));
            int deletions = Integer.parseInt(diffDetails[1].replace("-", "0"));

            diffs.add(new Diff(filename, additions, deletions));
        }

        // Header fields are reordered into the constructor's order, and the email is lower-cased
        // so addresses differing only in case group together.
        return new Commit(
                commitDetails[2], commitDetails[3].toLowerCase(), commitDetails[1], commitDetails[0], diffs
        );
    }
}
