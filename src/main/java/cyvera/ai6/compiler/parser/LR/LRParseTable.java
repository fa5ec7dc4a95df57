package cyvera.ai6.compiler.parser.LR;

import java.util.Collection;

import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Terminal;

/**
 * An LR-parse table to control, which productions/type of productions must be handled or
 * reduced, according to the symbols that were read yet by the scanner.
 */
public interface LRParseTable<V extends LRAutomatonVertex> {
    /**
     * Returns an automaton with read symbols on the edges and states in the vertices.
     * 
     * @return the automaton underlying this table
     */
    public LRAutomaton<V> getAutomaton();

    /**
     * The action for a state and the lookahead terminal.
     */
    public LRParseAction actionFunction(Integer state, Terminal terminal);

    /**
     * The state to move to after a reduction to nonTerminal in the given state.
     */
    public Integer gotoFunction(Integer state, NonTerminal nonTerminal);

    /**
     * Shift/reduce and reduce/reduce conflicts found while building the table.
     */
    public Collection<Conflict> getConflicts();
}
