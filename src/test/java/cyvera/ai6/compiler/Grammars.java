/*
 * Builds the shared test grammars through ContextFreeGrammarBuilder and defines their symbols as
 * two enums, so tests can compare sets and tokens by enum constant. Each builder chain starts from
 * the start symbol and adds rules in order; within a rule, each addProduction opens a new
 * alternative that the following addSymbol or addSymbols calls fill. The order of rules and
 * productions matters to the tests that check production indices, which fit numbering the
 * productions from 1 in the order they are added here.
 */
package cyvera.ai6.compiler;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Terminal;
import cyvera.ai6.compiler.utils.ContextFreeGrammarBuilder;

import static cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar.EMPTY_WORD;

/**
 * The grammars that the tests share, with their symbols.
 */
public class Grammars {

	/**
	 * Each terminal carries its text, which toString returns; the test scanner finds a terminal by
	 * comparing a lexem with that text, and the first constant with equal text wins.
	 */
	public enum Terminals implements Terminal {
		PLUS("+"), TIMES("*"), OPEN("("), CLOSE(")"), ID("id"), ASSIGN("="), END("$"), a("a"), b("b"), c("c"), d("d"), x("x"), y("y");

		private final String text;

		Terminals(String text) {
			this.text = text;
		}

		@Override
		public boolean isEmptyWord() {
			// No constant here is the empty word; ε productions use ContextFreeGrammar.EMPTY_WORD
			// instead.
			return false;
		}

		@Override
		public boolean isEndOfFileSymbol() {
			// Only END counts as end of file; StdLRParseTable maps any such terminal onto
			// ContextFreeGrammar.EOF when it looks up an action.
			return this == END;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	public enum NonTerminals implements NonTerminal {
		/**
		 * START plays S' in augmented grammars, and E_ and T_ play E' and T'.
		 */
		START, E, E_, T, T_, F, S, L, R, A, B, C
	}

	/**
	 * S' -> E (when augmented), E -> T E', E' -> + T E' | ε, T -> F T', T' -> * F T' | ε, F -> ( E ) | id
	 */
	public static ContextFreeGrammar llExpression(boolean augmented) {
		// Augmenting makes START the start symbol and adds START -> E ahead of all other rules, so
		// each other production's index is one higher than in the plain grammar.
		ContextFreeGrammarBuilder builder = new ContextFreeGrammarBuilder(augmented ? NonTerminals.START : NonTerminals.E);
		if(augmented)
			builder.addRule(NonTerminals.START).addProduction().addSymbol(NonTerminals.E);
		return builder
				.addRule(NonTerminals.E).addProduction().addSymbols(NonTerminals.T, NonTerminals.E_)
				.addRule(NonTerminals.E_).addProduction().addSymbols(Terminals.PLUS, NonTerminals.T, NonTerminals.E_)
					.addProduction().addSymbol(EMPTY_WORD)
				.addRule(NonTerminals.T).addProduction().addSymbols(NonTerminals.F, NonTerminals.T_)
				.addRule(NonTerminals.T_).addProduction().addSymbols(Terminals.TIMES, NonTerminals.F, NonTerminals.T_)
					.addProduction().addSymbol(EMPTY_WORD)
				.addRule(NonTerminals.F).addProduction().addSymbols(Terminals.OPEN, NonTerminals.E, Terminals.CLOSE)
					.addProduction().addSymbol(Terminals.ID)
				.getGrammar();
	}

	/**
	 * S' -> E (when augmented), E -> E + T | T, T -> T * F | F, F -> ( E ) | id
	 */
	public static ContextFreeGrammar expression(boolean augmented) {
		// Same augmentation as llExpression; the left recursion in E -> E + T and T -> T * F suits
		// LR tables but not predictive parsing.
		ContextFreeGrammarBuilder builder = new ContextFreeGrammarBuilder(augmented ? NonTerminals.START : NonTerminals.E);
		if(augmented)
			builder.addRule(NonTerminals.START).addProduction().addSymbol(NonTerminals.E);
		return builder
				.addRule(NonTerminals.E).addProduction().addSymbols(NonTerminals.E, Terminals.PLUS, NonTerminals.T)
					.addProduction().addSymbol(NonTerminals.T)
				.addRule(NonTerminals.T).addProduction().addSymbols(NonTerminals.T, Terminals.TIMES, NonTerminals.F)
					.addProduction().addSymbol(NonTerminals.F)
				.addRule(NonTerminals.F).addProduction().addSymbols(Terminals.OPEN, NonTerminals.E, Terminals.CLOSE)
					.addProduction().addSymbol(Terminals.ID)
				.getGrammar();
	}

	/**
	 * A -> B a | b, B -> A c | d
	 */
	public static ContextFreeGrammar indirectlyLeftRecursive() {
		// No rule is directly left recursive, yet A -> B a and B -> A c give A => B a => A c a.
		return new ContextFreeGrammarBuilder(NonTerminals.A)
				.addRule(NonTerminals.A).addProduction().addSymbols(NonTerminals.B, Terminals.a)
					.addProduction().addSymbol(Terminals.b)
				.addRule(NonTerminals.B).addProduction().addSymbols(NonTerminals.A, Terminals.c)
					.addProduction().addSymbol(Terminals.d)
				.getGrammar();
	}

	/**
	 * A -> C A x | y, C -> ε
	 */
	public static ContextFreeGrammar leftRecursiveBehindVanishingPrefix() {
		// A -> C A x is left recursive only because C derives nothing but ε, so A is reached
		// behind a vanishing prefix.
		return new ContextFreeGrammarBuilder(NonTerminals.A)
				.addRule(NonTerminals.A).addProduction().addSymbols(NonTerminals.C, NonTerminals.A, Terminals.x)
					.addProduction().addSymbol(Terminals.y)
				.addRule(NonTerminals.C).addProduction().addSymbol(EMPTY_WORD)
				.getGrammar();
	}

	/**
	 * S' -> S, S -> L = R | R, L -> * R | id, R -> L: not SLR(1), but LR(1)
	 */
	public static ContextFreeGrammar assignment() {
		// SLR(1) fails because S -> L = R puts = into FOLLOW(L) and L -> * R passes FOLLOW(L) on
		// to FOLLOW(R), so the state holding S -> L • = R and R -> L • both shifts and reduces on
		// =; LR(1) lookaheads keep these apart.
		return new ContextFreeGrammarBuilder(NonTerminals.START)
				.addRule(NonTerminals.START).addProduction().addSymbol(NonTerminals.S)
				.addRule(NonTerminals.S).addProduction().addSymbols(NonTerminals.L, Terminals.ASSIGN, NonTerminals.R)
					.addProduction().addSymbol(NonTerminals.R)
				.addRule(NonTerminals.L).addProduction().addSymbols(Terminals.TIMES, NonTerminals.R)
					.addProduction().addSymbol(Terminals.ID)
				.addRule(NonTerminals.R).addProduction().addSymbol(NonTerminals.L)
				.getGrammar();
	}

	/**
	 * S' -> S, S -> C C, C -> c C | d
	 */
	public static ContextFreeGrammar twoCs() {
		// The language is c* d c* d; its canonical LR(1) automaton has 10 states, which the CLR
		// test checks.
		return new ContextFreeGrammarBuilder(NonTerminals.START)
				.addRule(NonTerminals.START).addProduction().addSymbol(NonTerminals.S)
				.addRule(NonTerminals.S).addProduction().addSymbols(NonTerminals.C, NonTerminals.C)
				.addRule(NonTerminals.C).addProduction().addSymbols(Terminals.c, NonTerminals.C)
					.addProduction().addSymbol(Terminals.d)
				.getGrammar();
	}

	/**
	 * S' -> E, E -> E + E | id: ambiguous
	 */
	public static ContextFreeGrammar ambiguousSum() {
		// A word such as id + id + id has two parse trees, so an LR table for this grammar has a
		// conflict on +.
		return new ContextFreeGrammarBuilder(NonTerminals.START)
				.addRule(NonTerminals.START).addProduction().addSymbol(NonTerminals.E)
				.addRule(NonTerminals.E).addProduction().addSymbols(NonTerminals.E, Terminals.PLUS, NonTerminals.E)
					.addProduction().addSymbol(Terminals.ID)
				.getGrammar();
	}
}
