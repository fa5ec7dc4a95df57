package cyvera.ai6.compiler.parser.tables.blank;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Terminal;

public class FirstAndInitSets {

	public static Collection<Terminal> firstSet(ContextFreeGrammar grammar, NonTerminal nonTerminal) {
		return Collections.emptyList();
	}
	
	public static Map<ContextFreeProduction,Collection<Terminal>> initialControlSets(ContextFreeGrammar grammar) {
		return new HashMap<>();
	}
	
	public static boolean containsEpsilon(Collection<Terminal> terminals) {
		return false;
	}
	
	public static Collection<Terminal> removeEpsilon(Collection<Terminal> terminals) {
		return Collections.emptyList();
	}
	
}
