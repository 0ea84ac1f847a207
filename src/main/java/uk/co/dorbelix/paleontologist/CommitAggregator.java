package uk.co.dorbelix.paleontologist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.dorbelix.paleontologist.generic.Aggregator;

/**
 * Groups commits by author email, so one email used under several names counts as one committer.
 */
public class CommitAggregator implements Aggregator<Commit, Committer> {

    @Override
    public List<Committer> aggregate(List<Commit> commits) {
        Map<String, Committer> committers = new HashMap<>();

        commits.forEach(commit -> {
            if (committers.containsKey(commit.authorEmail)) {
                committers.get(commit.authorEmail).addCommit(commit);
            } else {
                // The committer keeps the name from the first commit seen for that email.
                Committer committer = new Committer(commit.authorName);
                committer.addCommit(commit);
                committers.put(commit.authorEmail, committer);
            }
        });

        // The order follows the HashMap, not the order of the log.
        return new ArrayList<>(committers.values());
    }
}
