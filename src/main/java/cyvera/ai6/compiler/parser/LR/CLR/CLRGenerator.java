package cyvera.ai6.compiler.parser.LR.CLR;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.parser.LR.LRParseTable;

/**
 * This interface represents an algorithm that generates a CLR(1) parser table.
 */
public interface CLRGenerator
{
	/**
	 * Generate a CLR(1) parser table.
	 * 
	 * @precondition The given grammar is contextfree. Must be contextfree.
	 * @precondition The given grammar must be augmented. Must be augmented.
	 * 
	 * @param grammar
	 * 		The grammar to create a parser table for.
	 */
	LRParseTable generateCLRParserTable (final ContextFreeGrammar grammar);
}
