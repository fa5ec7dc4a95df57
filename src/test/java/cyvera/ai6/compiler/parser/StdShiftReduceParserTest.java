/*
 * Runs StdShiftReduceParser on space-separated words through a small scanner and compares the
 * production indices it reports, in the order of its reductions. The parser uses the table that
 * setGrammar gives it unless setParseTable replaces that table.
 */
package cyvera.ai6.compiler.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.jupiter.api.Test;

import cyvera.ai6.compiler.Grammars;
import cyvera.ai6.compiler.Grammars.Terminals;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.parser.LR.SLR.SLRGenerator;
import cyvera.ai6.compiler.parser.LR.SLR.StdSLRGenerator;
import cyvera.ai6.compiler.scanner.LexicalAnalysisException;
import cyvera.ai6.compiler.scanner.Scanner;
import cyvera.ai6.compiler.symbols.StdToken;
import cyvera.ai6.compiler.symbols.Token;

class StdShiftReduceParserTest {

	/** Splits its input at spaces; each lexem is the text of a fixture terminal. */
	private static class WordScanner implements Scanner {
		private final Deque<String> lexems = new ArrayDeque<>();

		@Override
		public void setInput(String input) {
			lexems.clear();
			// Every single space separates lexems, so two spaces in a row give an empty lexem,
			// which matches no terminal.
			lexems.addAll(List.of(input.split(" ")));
		}

		@Override
		public Token getNextToken() throws LexicalAnalysisException {
			if(lexems.isEmpty())
				return new StdToken("$", Terminals.END);
			String lexem = lexems.remove();
			for(Terminals terminal : Terminals.values())
				if(terminal.toString().equals(lexem))
					return new StdToken(lexem, terminal);
			throw new LexicalAnalysisException(1, "unknown lexem " + lexem);
		}

		@Override
		public boolean isAtEndOfInput() {
			return lexems.isEmpty();
		}
	}

	private List<Integer> parse(ShiftReduceParser parser, String word) throws SyntaxAnalysisException {
		Scanner scanner = new WordScanner();
		scanner.setInput(word);
		parser.setScanner(scanner);
		return parser.getProductionSequence();
	}

	@Test
	void parsesWithClrAndSlrTables() throws Exception {
		ContextFreeGrammar grammar = Grammars.expression(true);
		ShiftReduceParser parser = new StdShiftReduceParser();
		parser.setGrammar(grammar);
		// Numbering the seven productions from 1 as Grammars adds them, these are the reductions
		// for id + id * id: id to F to T to E, id to F to T, id to F, T * F to T, E + T to E, and
		// S' -> E last.
		List<Integer> productions = List.of(7, 5, 3, 7, 5, 7, 4, 2, 1);
		assertEquals(productions, parse(parser, "id + id * id"));

		SLRGenerator slr = new StdSLRGenerator();
		// An SLR table from the same grammar replaces the one setGrammar made; the grammar is
		// SLR(1), so both tables must give the same reductions.
		parser.setParseTable(slr.generateSLRParseTable(slr.generateSLRGraph(grammar),
				slr.computeFollow1Sets(grammar, slr.computeVanishingSymbols(grammar))));
		assertEquals(productions, parse(parser, "id + id * id"));
	}

	@Test
	void reducesEpsilonProductions() throws Exception {
		ShiftReduceParser parser = new StdShiftReduceParser();
		parser.setGrammar(Grammars.llExpression(true));
		// For id: F -> id (9), T' -> ε (7), T -> F T' (5), E' -> ε (4), E -> T E' (2), S' -> E
		// (1); the ε productions reduce without consuming input.
		assertEquals(List.of(9, 7, 5, 4, 2, 1), parse(parser, "id"));
	}

	@Test
	void errors() throws Exception {
		ShiftReduceParser parser = new StdShiftReduceParser();
		parser.setGrammar(Grammars.expression(true));
		assertThrows(SyntaxAnalysisException.class, () -> parse(parser, "id + * id"));
		// The scanner throws LexicalAnalysisException on #, and the parser must pass it on as a
		// SyntaxAnalysisException whose message keeps the scanner's text.
		SyntaxAnalysisException lexical = assertThrows(SyntaxAnalysisException.class, () -> parse(parser, "id # id"));
		assertTrue(lexical.getMessage().contains("unknown lexem #"), lexical.getMessage());

		// The ambiguous sum grammar must be refused as soon as it is set, before any parse.
		assertThrows(InvalidGrammarException.class, () -> parser.setGrammar(Grammars.ambiguousSum()));
	}
}
