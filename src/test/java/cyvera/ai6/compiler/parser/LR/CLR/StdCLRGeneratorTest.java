/*
 * Builds canonical LR(1) tables: the LR(1) grammars must give no conflict, the ambiguous sum
 * grammar at least one.
 */
package cyvera.ai6.compiler.parser.LR.CLR;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import cyvera.ai6.compiler.Grammars;
import cyvera.ai6.compiler.parser.LR.LRParseTable;

class StdCLRGeneratorTest {

	private final CLRGenerator generator = new StdCLRGenerator();

	@Test
	void lr1GrammarsHaveNoConflict() {
		LRParseTable<?> table = generator.generateCLRParserTable(Grammars.twoCs());
		assertEquals(10, table.getAutomaton().getNumberOfStates());
		assertTrue(table.getConflicts().isEmpty());

		// The assignment grammar conflicts under SLR(1), so an empty list here shows that LR(1)
		// lookaheads separate its items.
		assertTrue(generator.generateCLRParserTable(Grammars.assignment()).getConflicts().isEmpty());
	}

	@Test
	void ambiguousGrammarHasConflicts() {
		assertFalse(generator.generateCLRParserTable(Grammars.ambiguousSum()).getConflicts().isEmpty());
	}
}
