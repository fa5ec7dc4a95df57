package cyvera.ai6.compiler.parser.tables;

import java.util.List;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Terminal;

/**
 * This interface represents a predictive parse table for LL(k) grammars.
 */
public interface LLKTable
{
	/**
	 * Return the entry that is stored in the predictive parse table at the position specified by a specific terminal.
	 * 
	 * @param nonTerminal
	 *            The nonterminal symbol that determines the row in the predictive parse table.
	 * @param terminals
	 *            The terminals that determine the column in the predictive parse table.<br>
	 * 			  The list of terminals must be exactly <code>k</code> terminals long.
	 * 
	 * @precondition nonTerminal != null
	 * 
	 * @precondition terminals.size() == K
	 * 
	 * @return
	 * 		The production from the CFG that is stored at the given position in the predictive parse table.
	 * 
	 * @throws InvalidCombinationException
	 * 		If there are no valid entries for the given <code>nonTerminal</code> and <code>terminals</code> combination.
	 *          
	 */
	ContextFreeProduction getTableEntry (final NonTerminal nonTerminal, final List<Terminal> terminals) throws InvalidCombinationException;
	
	/**
	 * This method returns the value for <code>K</code> with which this LL(k) table is prepared. It is at least 1.
	 */
	int getK ();
}
