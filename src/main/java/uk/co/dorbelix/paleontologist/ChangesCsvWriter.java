package uk.co.dorbelix.paleontologist;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;

import uk.co.dorbelix.paleontologist.generic.Writer;

/**
 * Writes one row per committer to changes.csv in the working directory, pipe-separated, with a
 * header row.
 */
public class ChangesCsvWriter implements Writer<Committer> {

    @Override
    public void write(Collection<Committer> committers) throws IOException {
        List<String> lines = committers.stream()
                .map(committer -> String.format("%s|%d", committer.name, committer.getAdditions() + committer.getDeletions()))
                .collect(Collectors.toList());
        lines.add(0, "name|changes");

        Path changesCsv = Paths.get("changes.csv");
        // The old file is deleted first because createFile fails if the file already exists.
        Files.deleteIfExists(changesCsv);
        FileUtils.writeLines(Files.createFile(changesCsv).toFile(), lines);
    }

}
