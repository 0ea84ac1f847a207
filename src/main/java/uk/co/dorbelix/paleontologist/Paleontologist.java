package uk.co.dorbelix.paleontologist;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import uk.co.dorbelix.paleontologist.generic.Aggregator;
import uk.co.dorbelix.paleontologist.generic.Reader;
import uk.co.dorbelix.paleontologist.generic.Writer;

/**
 * Pipeline: read the log into items of type S, aggregate them into T, then write the T results.
 */
public class Paleontologist<S, T> {

    private final Log log;
    private final Reader<S> reader;
    private final Aggregator<S, T> aggregator;
    private final Writer<T> writer;

    public Paleontologist(Log log, Reader<S> reader, Aggregator<S, T> aggregator, Writer<T> writer) {
        this.log = log;
        this.reader = reader;
        this.aggregator = aggregator;
        this.writer = writer;
    }

    /**
     * The steps run in order, each consuming the previous step's output; IOException can come only
     * from the writer.
     */
    public void run() throws IOException {
        List<S> items = reader.read(log);

        Collection<T> aggregatedItems = aggregator.aggregate(items);

        writer.write(aggregatedItems);
    }
}
