package cyvera.ai6.compiler.parser.LR;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.parser.LR.Conflict.ConflictType;
import cyvera.ai6.compiler.parser.LR.LRParseAction.LRParseActionType;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Terminal;

/**
 * An LR parse table over an LR automaton of an augmented grammar, shared by SLR(1) and CLR(1): an edge
 * annotated with a terminal is a SHIFT, one annotated with a nonterminal a goto, and a reducible item
 * reduces on the terminals that the table is given for it; S' -> S &bull; on EOF is ACCEPT.
 */
public class StdLRParseTable<V extends LRAutomatonVertex> implements LRParseTable<V> {
    protected LRAutomaton<V> automaton;
    protected Map<Integer, Map<Terminal, LRParseAction>> actions;
    protected Map<LRParseAction, Collection<Item>> itemsOfAction;
    protected Map<Integer, Map<NonTerminal, Integer>> gotos;
    protected Collection<Conflict> conflicts;

    /**
     * @param automaton
     *            The LR automaton of an augmented grammar.
     * @param reductionTerminals
     *            Tells, for a reducible item, the terminals on which it reduces.
     */
    public StdLRParseTable(LRAutomaton<V> automaton, Function<Item, Collection<Terminal>> reductionTerminals) {
	this.automaton = automaton;
	this.actions = new HashMap<>();
	this.itemsOfAction = new HashMap<>();
	this.gotos = new HashMap<>();
	this.conflicts = new ArrayList<>();

	for (LRAutomatonEdge<V> edge : automaton.getEdges()) {
	    Integer from = edge.getFrom().getID();
	    if (edge.getAnnotation().isNonTerminal()) {
		this.gotos.computeIfAbsent(from, s -> new HashMap<>()).put((NonTerminal) edge.getAnnotation(),
			edge.getTo().getID());
		continue;
	    }
	    Collection<Item> shifted = new ArrayList<>();
	    for (Item item : edge.getFrom().getItems())
		if (!item.isReducible() && item.getSymbolAfterMarker().equals(edge.getAnnotation()))
		    shifted.add(item);
	    this.enter(from, (Terminal) edge.getAnnotation(),
		    new StdLRParseAction(LRParseActionType.SHIFT, edge.getTo().getID(), null, null), shifted);
	}

	for (V state : automaton.getStates())
	    for (Item item : state.getItems()) {
		if (!item.isReducible())
		    continue;
		ContextFreeProduction production = item.getProduction();
		boolean startProduction = production.getLeftHandSide()
			.equals(production.getRule().getGrammar().getStartSymbol());
		for (Terminal terminal : reductionTerminals.apply(item)) {
		    LRParseActionType type = startProduction && terminal.isEndOfFileSymbol() ? LRParseActionType.ACCEPT
			    : LRParseActionType.REDUCE;
		    this.enter(state.getID(), terminal, new StdLRParseAction(type, null, production, null), List.of(item));
		}
	    }
    }

    /**
     * Enters an action; where another one stands already, a conflict is recorded and one action is kept: shift
     * before reduce, and of two reductions the production with the smaller index.
     */
    protected void enter(Integer state, Terminal terminal, LRParseAction action, Collection<Item> items) {
	Map<Terminal, LRParseAction> row = this.actions.computeIfAbsent(state, s -> new HashMap<>());
	LRParseAction old = row.get(terminal);
	if (old == null) {
	    row.put(terminal, action);
	    this.itemsOfAction.put(action, new ArrayList<>(items));
	    return;
	}

	Collection<Item> clashing = this.itemsOfAction.get(old);
	clashing.addAll(items);
	ConflictType type = old.getType() == LRParseActionType.SHIFT ? ConflictType.ShiftReduce
		: ConflictType.ReduceReduce;
	this.conflicts.add(new Conflict(type, state, new ArrayList<>(clashing), List.of(terminal)));
	if (type == ConflictType.ReduceReduce && action.getProduction().getIndex() < old.getProduction().getIndex()) {
	    row.put(terminal, action);
	    this.itemsOfAction.put(action, clashing);
	}
    }

    @Override
    public LRAutomaton<V> getAutomaton() {
	return this.automaton;
    }

    @Override
    public LRParseAction actionFunction(Integer state, Terminal terminal) {
	Terminal key = terminal.isEndOfFileSymbol() ? ContextFreeGrammar.EOF : terminal;
	LRParseAction action = this.actions.getOrDefault(state, Map.of()).get(key);
	if (action == null)
	    return new StdLRParseAction(LRParseActionType.ERROR, null, null,
		    "no action in state " + state + " on terminal " + terminal);
	return action;
    }

    @Override
    public Integer gotoFunction(Integer state, NonTerminal nonTerminal) {
	return this.gotos.getOrDefault(state, Map.of()).get(nonTerminal);
    }

    @Override
    public Collection<Conflict> getConflicts() {
	return this.conflicts;
    }
}
