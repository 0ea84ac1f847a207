package uk.co.dorbelix.paleontologist.generic;

import java.util.List;

import uk.co.dorbelix.paleontologist.Log;

/**
 * Reads items of type T from the given Log and returns them as a list.
 */
public interface Reader<T> {

    List<T> read(Log log);
}
