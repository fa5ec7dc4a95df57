/*
 * Checks each step of the SLR pipeline on augmented grammars: vanishing symbols, FOLLOW sets, the
 * LR(0) automaton, the parse table, and how a shift-reduce conflict is reported. The helper table
 * chains the steps in the order they need, since the FOLLOW sets take the vanishing symbols and
 * the table takes both the automaton and the FOLLOW sets.
 */
package cyvera.ai6.compiler.parser.LR.SLR;

import static cyvera.ai6.compiler.Grammars.NonTerminals.*;
import static cyvera.ai6.compiler.Grammars.Terminals.*;
import static cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar.EOF;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import cyvera.ai6.compiler.Grammars;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.parser.LR.Conflict;
import cyvera.ai6.compiler.parser.LR.Conflict.ConflictType;
import cyvera.ai6.compiler.parser.LR.LRAutomaton;
import cyvera.ai6.compiler.parser.LR.LRAutomatonVertex;
import cyvera.ai6.compiler.parser.LR.LRParseAction.LRParseActionType;
import cyvera.ai6.compiler.parser.LR.LRParseTable;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Terminal;

class StdSLRGeneratorTest {

	private final SLRGenerator generator = new StdSLRGenerator();

	private LRParseTable<LRAutomatonVertex> table(ContextFreeGrammar grammar) {
		LRAutomaton<LRAutomatonVertex> automaton = generator.generateSLRGraph(grammar);
		return generator.generateSLRParseTable(automaton,
				generator.computeFollow1Sets(grammar, generator.computeVanishingSymbols(grammar)));
	}

	@Test
	void tableOfExpressionGrammar() {
		ContextFreeGrammar grammar = Grammars.expression(true);
		Collection<NonTerminal> vanishing = generator.computeVanishingSymbols(grammar);
		assertTrue(vanishing.isEmpty());
		// E_ and T_ vanish through their ε productions, while no nonterminal of the left recursive
		// grammar does.
		assertEquals(Set.of(E_, T_), Set.copyOf(generator.computeVanishingSymbols(Grammars.llExpression(false))));

		Map<NonTerminal, Collection<Terminal>> follow = generator.computeFollow1Sets(grammar, vanishing);
		// EOF comes from the start symbol, E -> E + T and F -> ( E ) add + and ), T -> T * F adds
		// * to FOLLOW(T), and E -> T and T -> F pass FOLLOW(E) and FOLLOW(T) down.
		assertEquals(Set.of(PLUS, CLOSE, EOF), follow.get(E));
		assertEquals(Set.of(PLUS, TIMES, CLOSE, EOF), follow.get(T));
		assertEquals(Set.of(PLUS, TIMES, CLOSE, EOF), follow.get(F));

		LRParseTable<LRAutomatonVertex> table = table(grammar);
		// 12 states is the size of this grammar's LR(0) item collection; no conflict means it is
		// SLR(1).
		assertEquals(12, table.getAutomaton().getNumberOfStates());
		assertEquals(22, table.getAutomaton().getNumberOfEdges());
		assertEquals(0, table.getConflicts().size());

		Integer start = table.getAutomaton().getStartState().getID();
		assertEquals(LRParseActionType.SHIFT, table.actionFunction(start, ID).getType());
		assertEquals(LRParseActionType.ERROR, table.actionFunction(start, PLUS).getType());
		Integer afterE = table.gotoFunction(start, E);
		assertNotNull(afterE);
		// The goto on E leads to the state holding S' -> E •, where EOF gives ACCEPT rather than
		// REDUCE.
		assertEquals(LRParseActionType.ACCEPT, table.actionFunction(afterE, EOF).getType());
	}

	@Test
	void shiftReduceConflictIsReportedAndShiftKept() {
		LRParseTable<LRAutomatonVertex> table = table(Grammars.assignment());

		// Edges enter SHIFT before reducible items enter their reductions, so in the state with S
		// -> L • = R and R -> L • the reduction on = meets the shift, is recorded as ShiftReduce
		// with = as reason, and the shift stays.
		assertEquals(1, table.getConflicts().size());
		Conflict conflict = table.getConflicts().iterator().next();
		assertEquals(ConflictType.ShiftReduce, conflict.getType());
		assertEquals(Set.of(ASSIGN), Set.copyOf(conflict.getReasonForConflict()));
		assertEquals(LRParseActionType.SHIFT, table.actionFunction(conflict.getStateOfConflict(), ASSIGN).getType());
	}
}
