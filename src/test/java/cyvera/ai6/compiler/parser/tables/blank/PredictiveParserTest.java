/*
 * Runs PredictiveParser on the plain LL expression grammar with a hand-made LL(1) table and checks
 * the leftmost derivations it gives and the words it rejects.
 */
package cyvera.ai6.compiler.parser.tables.blank;

import static cyvera.ai6.compiler.Grammars.NonTerminals.*;
import static cyvera.ai6.compiler.Grammars.Terminals.*;
import static cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar.EOF;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import cyvera.ai6.compiler.Grammars;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.parser.NotWordOfLanguageException;
import cyvera.ai6.compiler.parser.tables.InvalidCombinationException;
import cyvera.ai6.compiler.parser.tables.LLKTable;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Terminal;

class PredictiveParserTest {

	private final ContextFreeGrammar grammar = Grammars.llExpression(false);

	/** The LL(1) table of the grammar, from its initial control sets and the FOLLOW sets of E' and T'. */
	private final LLKTable table = new LLKTable() {
		private final Map<ContextFreeProduction, Collection<Terminal>> controlSets = PredictiveParser.initSets(grammar);
		private final Map<NonTerminal, Set<Terminal>> follow = Map.of(E_, Set.of(CLOSE, EOF), T_, Set.of(PLUS, CLOSE, EOF));

		@Override
		public ContextFreeProduction getTableEntry(NonTerminal nonTerminal, List<Terminal> terminals) throws InvalidCombinationException {
			for(Map.Entry<ContextFreeProduction, Collection<Terminal>> entry : controlSets.entrySet()) {
				Collection<Terminal> controlSet = entry.getValue();
				// A production is chosen when its control set holds the lookahead, or when the set
				// holds ε and the lookahead is in FOLLOW of its left-hand side; only E' -> ε and
				// T' -> ε have ε in their sets, so follow needs no other keys.
				if(entry.getKey().getLeftHandSide() == nonTerminal && (controlSet.contains(terminals.get(0))
						|| FirstAndInitSets.containsEpsilon(controlSet) && follow.get(nonTerminal).contains(terminals.get(0))))
					return entry.getKey();
			}
			// No production fits, as for T' with lookahead id in id id.
			throw new InvalidCombinationException();
		}

		@Override
		public int getK() {
			return 1;
		}
	};

	private List<Integer> parse(Terminal... word) throws NotWordOfLanguageException {
		return PredictiveParser.parse(grammar, List.of(word), table).stream()
				.map(ContextFreeProduction::getIndex).collect(Collectors.toList());
	}

	@Test
	void parseGivesLeftmostDerivation() throws NotWordOfLanguageException {
		// Numbering the eight productions from 1 as Grammars adds them, this is E -> T E', T -> F
		// T', F -> id, T' -> ε, E' -> + T E', T -> F T', F -> id, T' -> ε, E' -> ε; a trailing EOF
		// in the word must not change it.
		List<Integer> derivation = List.of(1, 4, 8, 6, 2, 4, 8, 6, 3);
		assertEquals(derivation, parse(ID, PLUS, ID));
		assertEquals(derivation, parse(ID, PLUS, ID, EOF));
	}

	@Test
	void wordsOutsideTheLanguageAreRejected() {
		assertThrows(NotWordOfLanguageException.class, () -> parse(ID, PLUS, PLUS));
		assertThrows(NotWordOfLanguageException.class, () -> parse(ID, ID));
		NotWordOfLanguageException inputLeft = assertThrows(NotWordOfLanguageException.class, () -> parse(ID, CLOSE));
		// The table lets T' and E' vanish on ), which is in both FOLLOW sets, so ) is left over at
		// zero-based position 1 and the message must name it.
		assertTrue(inputLeft.getMessage().contains(") at position 1"), inputLeft.getMessage());
	}
}
