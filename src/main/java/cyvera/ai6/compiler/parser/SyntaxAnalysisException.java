/*
 * Checked exception declared by Parser.getProductionSequence; it holds only a message.
 */
package cyvera.ai6.compiler.parser;

public class SyntaxAnalysisException extends Exception {
	public SyntaxAnalysisException(String msg) {
		super(msg);
	}
}
