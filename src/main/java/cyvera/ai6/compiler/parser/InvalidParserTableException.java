/*
 * Checked exception that carries only a message; it adds no fields or behaviour.
 */
package cyvera.ai6.compiler.parser;

public class InvalidParserTableException extends Exception {

    public InvalidParserTableException(String message) {
        super(message);
    }

}
