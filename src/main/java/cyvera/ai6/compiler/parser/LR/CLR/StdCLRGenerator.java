/*
 * Builds the canonical LR(1) automaton through the generic graph builder shared with SLR. It
 * supplies an LR(1) closure and a marker move that keeps each item's lookahead. The start items
 * are the start symbol's productions with the marker at 0 and lookahead EOF. The resulting table
 * reduces a reducible item only on its own lookahead, not on a whole FOLLOW set.
 */
package cyvera.ai6.compiler.parser.LR.CLR;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.parser.LR.LRAutomaton;
import cyvera.ai6.compiler.parser.LR.LRAutomatonVertex;
import cyvera.ai6.compiler.parser.LR.LRParseTable;
import cyvera.ai6.compiler.parser.LR.StdLRParseTable;
import cyvera.ai6.compiler.parser.LR.SLR.StdSLRGenerator;
import cyvera.ai6.compiler.symbols.Symbol;
import cyvera.ai6.compiler.symbols.Terminal;
import cyvera.ai6.compiler.symbols.Token;

/**
 * The default implementation of {@link CLRGenerator}: a table over the canonical LR(1) automaton, in which a
 * reducible item reduces on its lookahead.
 */
public class StdCLRGenerator implements CLRGenerator
{
	@Override
	public LRParseTable<LRAutomatonVertex> generateCLRParserTable (final ContextFreeGrammar grammar)
	{
		// The FIRST sets are computed once per table and shared by every closure this automaton
		// needs.
		final SimpleFirstSetGenerator firstSetGenerator = new StdSimpleFirstSetGenerator(grammar);
		final Collection<StdLR1Item> startItems = new ArrayList<>();
		for (final ContextFreeProduction production : grammar.getRuleWithThisLeftHandSide(grammar.getStartSymbol())) {
			// The EOF lookahead is what makes S' -> E • become ACCEPT instead of REDUCE in the
			// table.
			startItems.add(new StdLR1Item(production, 0, ContextFreeGrammar.EOF));
		}
		final LRAutomaton<LRAutomatonVertex> automaton = StdSLRGenerator.generateGraph(startItems,
				items -> closure(items, firstSetGenerator),
				item -> new StdLR1Item(item.getProduction(), item.getMarkerPosition() + 1, item.lookahead));
		// Each LR(1) item carries a single lookahead token, so this yields one terminal.
		return new StdLRParseTable<>(automaton, item -> {
			final Collection<Terminal> terminals = new ArrayList<>();
			for (final Token token : ((LR1Item) item).getLookahead()) {
				terminals.add(token.getTerminal());
			}
			return terminals;
		});
	}
	
	/**
	 * The LR(1) closure: for every [A -> α • B β, a] it adds [B -> • γ, b] for every b in FIRST1(β a).
	 */
	protected Collection<StdLR1Item> closure (final Collection<StdLR1Item> items, final SimpleFirstSetGenerator firstSetGenerator)
	{
		// Example: for [E' -> + • T E', )], rest is E' ), and FIRST1 is {+, )} because E'
		// vanishes. So [T -> • F T', +] and [T -> • F T', )] are added.
		return StdSLRGenerator.closure(items, (item, rule) -> {
			final List<Symbol> rightHandSide = item.getProduction().getRightHandSide();
			final List<Symbol> rest = new ArrayList<>(rightHandSide.subList(item.getMarkerPosition() + 1, rightHandSide.size()));
			// Appending the lookahead means it enters the result exactly when the rest of the
			// right-hand side vanishes.
			rest.add(item.lookahead);
			final Collection<StdLR1Item> added = new ArrayList<>();
			// Adds one item per pair of terminal and production. Repeats are dropped by the set
			// that the shared closure keeps.
			for (final Terminal terminal : firstSetGenerator.SimpleFirst(rest)) {
				for (final ContextFreeProduction production : rule) {
					added.add(new StdLR1Item(production, 0, terminal));
				}
			}
			return added;
		});
	}
}
