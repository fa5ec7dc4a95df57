/*
 * Checked exception that carries only a message and adds nothing else.
 */
package cyvera.ai6.compiler.parser;

public class NotWordOfLanguageException extends Exception {
	public NotWordOfLanguageException(String text) {
		super(text);
	}
}
