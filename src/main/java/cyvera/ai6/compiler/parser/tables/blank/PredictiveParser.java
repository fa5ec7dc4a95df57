package cyvera.ai6.compiler.parser.tables.blank;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.parser.NotWordOfLanguageException;
import cyvera.ai6.compiler.parser.tables.LLKTable;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Terminal;

public class PredictiveParser {

	public static List<ContextFreeProduction> parse(ContextFreeGrammar grammar, List<Terminal> word, LLKTable table)
			throws NotWordOfLanguageException {
		return null;
	}

	public static Collection<Terminal> firstSet(ContextFreeGrammar grammar, NonTerminal nonTerminal) {
		return null;
	}

	public static Map<ContextFreeProduction, Collection<Terminal>> initSets(ContextFreeGrammar grammar) {
		return null;
	}

}
