/*
 * Computes the FIRST sets of all nonterminals once, in the constructor. Every SimpleFirst call
 * then reuses them, so an instance serves only the grammar it was built for.
 */
package cyvera.ai6.compiler.parser.LR.CLR;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.parser.tables.blank.FirstAndInitSets;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Symbol;
import cyvera.ai6.compiler.symbols.Terminal;

/**
 * Computes FIRST1 of symbol sequences of one grammar, with the empty word when the whole sequence vanishes.
 */
public class StdSimpleFirstSetGenerator implements SimpleFirstSetGenerator
{
	protected final Map<NonTerminal, Set<Terminal>> firstSets;
	
	public StdSimpleFirstSetGenerator (final ContextFreeGrammar grammar)
	{
		this.firstSets = FirstAndInitSets.firstSets(grammar);
	}
	
	@Override
	public Collection<Terminal> SimpleFirst (final List<Symbol> rightHandSide)
	{
		// The empty word appears in the result only when every symbol of the sequence vanishes.
		return FirstAndInitSets.firstOfSequence(rightHandSide, firstSets);
	}
}
