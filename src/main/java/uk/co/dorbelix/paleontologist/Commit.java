/*
 * Holds one git log entry in final fields as CommitParser fills them: hash, short date, author
 * name and lower-cased email from the header line, plus the per-file line counts. The diffs list
 * is stored as passed in.
 */
package uk.co.dorbelix.paleontologist;

import java.util.List;

public class Commit {

    public final String authorName;
    public final String authorEmail;
    public final String date;
    public final String hash;
    public final List<Diff> diffs;

    public Commit(String authorName, String authorEmail, String date, String hash, List<Diff> diffs) {
        this.authorName = authorName;
        this.authorEmail = authorEmail;
        this.date = date;
        this.hash = hash;
        this.diffs = diffs;
    }
}
