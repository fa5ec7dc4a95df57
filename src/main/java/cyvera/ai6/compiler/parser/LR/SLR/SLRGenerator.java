package cyvera.ai6.compiler.parser.LR.SLR;

import java.util.Collection;
import java.util.Map;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.parser.LR.LRAutomaton;
import cyvera.ai6.compiler.parser.LR.LRAutomatonVertex;
import cyvera.ai6.compiler.parser.LR.LRParseTable;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Terminal;

/**
 * An interface that defines the algorithm that is necessary to compute a SLR(1) parse table.
 */
public interface SLRGenerator
{
	/**
	 * Compute all vanishing symbols of the Grammar by finding such symbols of the Grammar for that holds:<br>
	 * <code>nonterminalSymbol ->* \<epsilon\></code>
	 * The found symbols are returned as a collection.
	 * @param grammar
	 *            The grammar for which all vanishing symbols shall be computed.
	 *          
	 * @invariant grammar != null
	 */
	Collection<NonTerminal> computeVanishingSymbols (final ContextFreeGrammar grammar);
	
	/**
	 * Compute the Follow1 sets of the Grammar by finding such sets of terminals of the Grammar for that holds:<br>
	 * <code> terminalSymbol : nonTerminalSymbol ->* word * terminalSymbol</code> where <code>word</code> is every possible word that can be derived from the Grammar 
	 * @param grammar
	 *            The grammar for which all follow1-sets shall be computed.
	 * @param vanishingSymbols
	 *            A collection of all vanishing symbols of the given grammar. Must not be <code>null</code> and must correctly describe all vanishing symbols of the grammar.
	 *          
	 * @invariant grammar != null
	 * 
	 * @precondition vanishingSymbols != null.
	 * @precondition The given collection of vanishing symbols contains all nonterminal symbols that are vanishing.
	 * @precondition 
	 * 		{@code vanishingSymbols.contains(first) || vanishingSymbols.contains(second) ==> (vanishingSymbols.containsAll(word))}
	 * 		for <code> first ->* word second</code>, where the following conditions hold:<br>
	 * 		<ul>
	 * 			<li><code>first</code> and <code>second</code> are either Terminals or NonTerminals of the given {@link ContextFreeGrammar}.</li>
	 * 			<li><code>word</code> is a list of possible symbols (Terminals or NonTerminals) of the given {@link ContextFreeGrammar}.</li>
	 * 		</ul>
	 * 
	 * @return A map that contains all nonterminal symbols of the grammar mapped with their respective follow1 sets, which are represented as a collection of terminal symbols.
	 *        
	 */
	Map<NonTerminal, Collection<Terminal>> computeFollow1Sets (final ContextFreeGrammar grammar, final Collection<NonTerminal> vanishingSymbols);
	/**
	 * Compute the closure function of the calculation of the SLR parse table. The function returns a set of items for which hold:<br>
	 * <code>LR0I : e_m -> a1a2...b1• b2... with a1a2... ->* \<epsilon\></code>
	 * @param LR0Items
	 *            The items for which the closure shall be computed
	 *          
	 * @invariant LR0Items != null
	 */
	Collection<LR0Item> closure (final Collection<LR0Item> LR0Items);
	<V extends LRAutomatonVertex> LRAutomaton<V> generateSLRGraph (ContextFreeGrammar grammar);
	<V extends LRAutomatonVertex> LRParseTable<V> generateSLRParseTable (final LRAutomaton<V> slrGraph, final Map<NonTerminal, Collection<Terminal>> followMap);
}
