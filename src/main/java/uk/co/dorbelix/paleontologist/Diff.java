package uk.co.dorbelix.paleontologist;

/**
 * One file changed by a commit: its path and the lines added and deleted.
 */
public class Diff {

    public final String filename;
    public final int additions;
    public final int deletions;

    public Diff(String filename, int additions, int deletions) {
        this.filename = filename;
        this.additions = additions;
        this.deletions = deletions;
    }
}
