/*
 * Unchecked exception carrying a message and the underlying cause.
 */
package uk.co.dorbelix.paleontologist;

public class ReadException extends RuntimeException {

    public ReadException(String message, Throwable cause) {
        super(message, cause);
    }

}
