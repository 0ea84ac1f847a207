/*
 * Declares turning a whole list of S items into a list of T.
 */
package uk.co.dorbelix.paleontologist.generic;

import java.util.List;

public interface Aggregator<S, T> {

    List<T> aggregate(List<S> items);
}
