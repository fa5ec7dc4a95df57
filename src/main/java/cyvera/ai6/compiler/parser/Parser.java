package cyvera.ai6.compiler.parser;

import java.util.List;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.scanner.Scanner;

/**
 * <p>Interface to handle all parser types.</p>
 */
public interface Parser {
	/** Type of this parser. */
	enum ParserType {
		/**
		 * Shift-reduce parsers report BottomUp through their default getParserType.
		 */
		TopDown,
		BottomUp
	}

	/**
	 * @param scanner The {@link Scanner}, that produces tokens, which are processed by this parser.
	 */
	void setScanner(Scanner scanner);
	
	/**
	 * @param grammar The grammar that should be used in this parser.
	 * @throws InvalidGrammarException Is thrown if the given grammar cannot be handled by this parser.
	 */
	void setGrammar(ContextFreeGrammar grammar) throws InvalidGrammarException;

	/**
	 * @return the type of this parser.
	 */
	ParserType getParserType();

	/**
	 * This method returns the productions used during the parsing process.
	 * @return the indices of the productions used in the derivation found by this parser.
	 * @throws SyntaxAnalysisException Is thrown iff the grammar does not define the language
	 * that is scanned by this scanner. Eg., this is the case if the scanner reads a word and the grammar cannot
	 * reproduce it.
	 */
	List<Integer> getProductionSequence() throws SyntaxAnalysisException;
}
