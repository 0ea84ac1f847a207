/*
 * Collects the commits of one author and sums their line counts on demand. Both totals walk every
 * diff of every commit on each call, so they reflect whatever commits have been added so far.
 */
package uk.co.dorbelix.paleontologist;

import java.util.ArrayList;
import java.util.List;

public class Committer {

    public String name;

    private List<Commit> commits;

    public Committer(String name) {
        this.name = name;
        this.commits = new ArrayList<>();
    }

    public void addCommit(Commit commit) {
        commits.add(commit);
    }

    /**
     * Commits with diffs (5 added, 2 deleted) and (3 added, 0 deleted) give 8 additions here and 2
     * deletions below.
     */
    public int getAdditions() {
        int additions = 0;

        for (Commit commit : commits) {
            for (Diff change : commit.diffs) {
                additions += change.additions;
            }
        }

        return additions;
    }

    public int getDeletions() {
        int deletions = 0;

        for (Commit commit : commits) {
            for (Diff change : commit.diffs) {
                deletions += change.deletions;
            }
        }

        return deletions;
    }

}
