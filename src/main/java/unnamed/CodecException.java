/*
 * Defines a checked exception; with only the implicit no-argument constructor, it carries no
 * message or cause.
 */
package unnamed;

public final class CodecException extends Exception {
}
