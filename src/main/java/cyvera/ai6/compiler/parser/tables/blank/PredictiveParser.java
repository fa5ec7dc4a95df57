/*
 * Runs a table-driven top-down parse: parse keeps a symbol stack seeded with EOF and the start
 * symbol, expands each nonterminal through the LLKTable using k terminals of lookahead, and
 * matches each terminal against the input, returning the productions in the order they were
 * applied. terminalAt pads reads past the word's end with EOF, and notWord builds the error text.
 * firstSet and initSets delegate to FirstAndInitSets.
 */
package cyvera.ai6.compiler.parser.tables.blank;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.parser.NotWordOfLanguageException;
import cyvera.ai6.compiler.parser.tables.InvalidCombinationException;
import cyvera.ai6.compiler.parser.tables.LLKTable;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Symbol;
import cyvera.ai6.compiler.symbols.Terminal;

public class PredictiveParser {

	/**
	 * <p>Parses the word top-down with the given LL(k) table.</p>
	 * @return the productions of the leftmost derivation of the word, in order.
	 * @throws NotWordOfLanguageException if the word is not derived from the grammar's start symbol.
	 */
	public static List<ContextFreeProduction> parse(ContextFreeGrammar grammar, List<Terminal> word, LLKTable table)
			throws NotWordOfLanguageException {
		// Works on a copy with trailing EOF symbols stripped, so a word given with or without a
		// closing $ parses the same way.
		List<Terminal> input = new ArrayList<>(word);
		while(!input.isEmpty() && input.get(input.size() - 1).isEndOfFileSymbol())
			input.remove(input.size() - 1);

		List<ContextFreeProduction> result = new ArrayList<>();
		// EOF at the bottom matches only past the end of the word: input left there fails as a mismatch
		Deque<Symbol> stack = new ArrayDeque<>();
		stack.push(ContextFreeGrammar.EOF);
		stack.push(grammar.getStartSymbol());
		int position = 0;
		while(!stack.isEmpty()) {
			Symbol top = stack.pop();
			if(top.isNonTerminal()) {
				List<Terminal> lookahead = new ArrayList<>();
				// The lookahead always has exactly k entries; with k = 2 at position 2 of a
				// three-terminal word, it holds input[2] and then EOF.
				for(int i = position; i < position + table.getK(); i++)
					lookahead.add(terminalAt(input, i));
				ContextFreeProduction production;
				try {
					production = table.getTableEntry((NonTerminal) top, lookahead);
				} catch(InvalidCombinationException e) {
					throw notWord("no production of " + top + " for", input, position);
				}
				result.add(production);
				List<Symbol> rightHandSide = production.getRightHandSide();
				// Pushing right to left leaves the leftmost symbol on top, which gives a leftmost
				// derivation; empty-word symbols are dropped because they match no input.
				for(int i = rightHandSide.size() - 1; i >= 0; i--)
					if(!(rightHandSide.get(i).isTerminal() && ((Terminal) rightHandSide.get(i)).isEmptyWord()))
						stack.push(rightHandSide.get(i));
			} else if(!top.equals(terminalAt(input, position))) {
				throw notWord("expected " + top + " but found", input, position);
			} else {
				// Matching the bottom EOF also advances position past the end, where terminalAt
				// keeps returning EOF.
				position++;
			}
		}
		return result;
	}

	private static Terminal terminalAt(List<Terminal> input, int position) {
		return position < input.size() ? input.get(position) : ContextFreeGrammar.EOF;
	}

	private static NotWordOfLanguageException notWord(String text, List<Terminal> input, int position) {
		return new NotWordOfLanguageException(text + " terminal " + terminalAt(input, position) + " at position " + position);
	}

	public static Collection<Terminal> firstSet(ContextFreeGrammar grammar, NonTerminal nonTerminal) {
		return FirstAndInitSets.firstSet(grammar, nonTerminal);
	}

	public static Map<ContextFreeProduction, Collection<Terminal>> initSets(ContextFreeGrammar grammar) {
		return FirstAndInitSets.initialControlSets(grammar);
	}

}
