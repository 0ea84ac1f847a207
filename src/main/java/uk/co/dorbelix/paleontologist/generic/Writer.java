/*
 * Declares writing a collection of T items, which may throw IOException.
 */
package uk.co.dorbelix.paleontologist.generic;

import java.io.IOException;
import java.util.Collection;

public interface Writer<T> {

    void write(Collection<T> items) throws IOException;
}
