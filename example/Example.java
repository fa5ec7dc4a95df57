/*
 * Builds the expression grammar with its start augmented as S' -> E, then prints it, the FIRST set
 * of each rule's left-hand side, the control set of each production, the left-recursion test and
 * the SLR(1) conflicts. It then parses one word twice. The first pass uses the shift-reduce
 * parser, whose table is made when the grammar is set. The second pass rescans the word into
 * terminals and gives them to the predictive parser with an LL(1) table built from the control
 * sets and the FOLLOW1 sets computed for SLR. The scanner is reset between the passes because the
 * first pass consumes its tokens.
 */
import java.util.*;

import cyvera.ai6.compiler.contextfreegrammar.*;
import cyvera.ai6.compiler.parser.*;
import cyvera.ai6.compiler.parser.LR.*;
import cyvera.ai6.compiler.parser.LR.SLR.*;
import cyvera.ai6.compiler.parser.tables.*;
import cyvera.ai6.compiler.parser.tables.blank.*;
import cyvera.ai6.compiler.scanner.LexicalAnalysisException;
import cyvera.ai6.compiler.scanner.Scanner;
import cyvera.ai6.compiler.symbols.*;
import cyvera.ai6.compiler.utils.*;

/**
 * Each job of the library once, on the LL(1) expression grammar with its start augmented. The word to parse is
 * the program's arguments joined with spaces, "id + id * id" when there are none.
 */
public class Example {

	/**
	 * toString gives the text that the scanner matches and the printouts show; the empty word and
	 * the end marker come from ContextFreeGrammar, never from these constants.
	 */
	enum Term implements Terminal {
		PLUS("+"), TIMES("*"), OPEN("("), CLOSE(")"), ID("id");
		final String text;
		Term(String text) { this.text = text; }
		public boolean isEmptyWord() { return false; }
		public boolean isEndOfFileSymbol() { return false; }
		public String toString() { return text; }
	}

	/**
	 * S' is the augmented start, with its single production S' -> E.
	 */
	enum NonTerm implements NonTerminal {
		S("S'"), E("E"), E2("E'"), T("T"), T2("T'"), F("F");
		final String text;
		NonTerm(String text) { this.text = text; }
		public String toString() { return text; }
	}

	/** The scanner: splits its input at spaces; each lexem is the text of a terminal. */
	static class WordScanner implements Scanner {
		/**
		 * The lexems not yet returned; setInput replaces them all.
		 */
		private final Deque<String> lexems = new ArrayDeque<>();
		/**
		 * Splitting on runs of whitespace means a lexem must stand apart: "id +id" gives "id" and
		 * "+id", and "+id" then matches no terminal.
		 */
		public void setInput(String input) { lexems.clear(); lexems.addAll(List.of(input.trim().split("\\s+"))); }
		public Token getNextToken() throws LexicalAnalysisException {
			// Once the lexems run out, every further call returns a fresh end-of-file token with
			// lexem "$".
			if (lexems.isEmpty())
				return new StdToken("$", ContextFreeGrammar.EOF);
			String lexem = lexems.remove();
			// Compares the lexem with the text of each terminal in turn; the first that is equal
			// wins.
			for (Term terminal : Term.values())
				if (terminal.text.equals(lexem))
					return new StdToken(lexem, terminal);
			throw new LexicalAnalysisException("unknown lexem '" + lexem + "'");
		}
		public boolean isAtEndOfInput() { return lexems.isEmpty(); }
	}

	public static void main(String[] args) throws Exception {
		// E' and T' each get an empty-word alternative, so both vanish.
		ContextFreeGrammar grammar = new ContextFreeGrammarBuilder(NonTerm.S)
				.addRule(NonTerm.S).addProduction().addSymbol(NonTerm.E)
				.addRule(NonTerm.E).addProduction().addSymbols(NonTerm.T, NonTerm.E2)
				.addRule(NonTerm.E2).addProduction().addSymbols(Term.PLUS, NonTerm.T, NonTerm.E2)
					.addProduction().addSymbol(ContextFreeGrammar.EMPTY_WORD)
				.addRule(NonTerm.T).addProduction().addSymbols(NonTerm.F, NonTerm.T2)
				.addRule(NonTerm.T2).addProduction().addSymbols(Term.TIMES, NonTerm.F, NonTerm.T2)
					.addProduction().addSymbol(ContextFreeGrammar.EMPTY_WORD)
				.addRule(NonTerm.F).addProduction().addSymbols(Term.OPEN, NonTerm.E, Term.CLOSE)
					.addProduction().addSymbol(Term.ID)
				.getGrammar();
		System.out.println(grammar);

		for (ContextFreeRule rule : grammar)
			System.out.println("FIRST(" + rule.getLeftHandSide() + ") = " + FirstAndInitSets.firstSet(grammar, rule.getLeftHandSide()));
		// Kept because the LL(1) table below reads them.
		Map<ContextFreeProduction, Collection<Terminal>> controlSets = FirstAndInitSets.initialControlSets(grammar);
		controlSets.forEach((production, controlSet) -> System.out.println("control set of " + production + ": " + controlSet));
		System.out.println("left recursive: " + new LeftRecursionTester().isLeftRecursive(grammar));

		SLRGenerator slr = new StdSLRGenerator();
		// FOLLOW1 is built from the vanishing nonterminals, and the LL(1) table reuses it for
		// productions that vanish.
		Map<NonTerminal, Collection<Terminal>> follow = slr.computeFollow1Sets(grammar, slr.computeVanishingSymbols(grammar));
		LRParseTable<LRAutomatonVertex> table = slr.generateSLRParseTable(slr.generateSLRGraph(grammar), follow);
		System.out.println("SLR(1) conflicts: " + (table.getConflicts().isEmpty() ? "none" : table.getConflicts()));

		String word = args.length == 0 ? "id + id * id" : String.join(" ", args);
		System.out.println("\nword: " + word);
		try {
			WordScanner scanner = new WordScanner();
			scanner.setInput(word);
			// setGrammar builds the parser's own CLR(1) table and throws if that table has
			// conflicts.
			ShiftReduceParser parser = new StdShiftReduceParser();
			parser.setGrammar(grammar);
			parser.setScanner(scanner);
			// The indices come in reduction order and end with the accepting start production.
			System.out.println("shift-reduce parse, production indices: " + parser.getProductionSequence());

			// Required, since the shift-reduce parse has already read every token.
			scanner.setInput(word);
			List<Terminal> terminals = new ArrayList<>();
			// The end-of-file token stops the loop and is not added, so the list holds only real
			// terminals.
			for (Token token = scanner.getNextToken(); !token.getTerminal().isEndOfFileSymbol(); token = scanner.getNextToken())
				terminals.add(token.getTerminal());
			System.out.println("leftmost derivation:");
			for (ContextFreeProduction production : PredictiveParser.parse(grammar, terminals, ll1Table(controlSets, follow)))
				System.out.println(production);
		} catch (SyntaxAnalysisException | NotWordOfLanguageException e) {
			// Lexical errors reach this point too, because the shift-reduce parser rethrows them
			// as SyntaxAnalysisException.
			System.out.println("not a word of the language: " + e.getMessage());
		}
	}

	/** The LL(1) table: A -> α on a where a is in its control set, or where α vanishes and a is in FOLLOW1(A). */
	static LLKTable ll1Table(Map<ContextFreeProduction, Collection<Terminal>> controlSets, Map<NonTerminal, Collection<Terminal>> follow) {
		return new LLKTable() {
			// Only the first lookahead terminal is read. Productions are tried in the map's order,
			// and the first match is returned.
			public ContextFreeProduction getTableEntry(NonTerminal nonTerminal, List<Terminal> terminals) throws InvalidCombinationException {
				for (Map.Entry<ContextFreeProduction, Collection<Terminal>> entry : controlSets.entrySet()) {
					Collection<Terminal> controlSet = entry.getValue();
					// Example: for E' on ")", E' -> + T E' fails because ")" is not in its control
					// set. E' -> ε is then chosen, because its control set holds the empty word
					// and ")" is in FOLLOW1(E').
					if (entry.getKey().getLeftHandSide() == nonTerminal && (controlSet.contains(terminals.get(0))
							|| FirstAndInitSets.containsEpsilon(controlSet) && follow.get(nonTerminal).contains(terminals.get(0))))
						return entry.getKey();
				}
				// Thrown when no production of this nonterminal fits the terminal.
				throw new InvalidCombinationException();
			}
			public int getK() { return 1; }
		};
	}
}
