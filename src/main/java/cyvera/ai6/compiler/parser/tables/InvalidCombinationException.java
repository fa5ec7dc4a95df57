/*
 * Checked exception with no extra fields, thrown when a table has no entry for a lookup.
 */
package cyvera.ai6.compiler.parser.tables;

public class InvalidCombinationException extends Exception {
    private static final long serialVersionUID = 1L;
}
