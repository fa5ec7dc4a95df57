package cyvera.ai6.compiler.parser.LR;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class LRAutomaton<V extends LRAutomatonVertex> {

    protected V startState;
    /**
     * Each addEdge scans the whole list, so adding n edges is quadratic.
     */
    protected Collection<LRAutomatonEdge<V>> edges;
    protected Map<Integer, V> idToStateMap;

    public LRAutomaton() {
	// Null until setStartState. The start state does not have to be added through addState.
	this.startState = null;
	this.edges = new Vector<LRAutomatonEdge<V>>();
	this.idToStateMap = new HashMap<Integer, V>();
    }

    /**
     * @param startState
     *            The state that will represent the start state of this
     *            automaton.
     */
    public void setStartState(V startState) {
	this.startState = startState;
    }

    /**
     * @return the start state of the automaton.
     */
    public V getStartState() {
	return this.startState;
    }

    /**
     * @param edge
     *            A new edge of this graph. You can use such edges to build a
     *            graph.
     */
    public void addEdge(LRAutomatonEdge<V> edge) {
	// Edge equality ignores the annotation, so at most one edge may join two given states.
	for (LRAutomatonEdge<V> e : this.edges) {
	    if (e.equals(edge))
		throw new IllegalArgumentException("The graph already has an edge (" + edge.getFrom() + ","
			+ edge.getTo() + ")");
	}

	this.edges.add(edge);
    }

    /**
     * @param state
     *            A new vertex in this graph.
     */
    public void addState(V state) {
	// Vertices don't override equals, so this finds only the same instance. A different vertex
	// with an existing ID replaces the old one.
	if (this.idToStateMap.containsValue(state))
	    throw new IllegalArgumentException("The graph already has a vertex that is equal to the given vertex");

	this.idToStateMap.put(state.getID(), state);
    }

    /**
     * @return the number of states, this graph contains.
     */
    public int getNumberOfStates() {
	// Counts distinct IDs, which equals the vertices added when all IDs differ.
	return this.idToStateMap.values().size();
    }

    /**
     * @return the number of edges, this graph contains.
     */
    public int getNumberOfEdges() {
	return this.edges.size();
    }

    /**
     * @return all states contained in this graph in a new collection.
     */
    public Collection<V> getStates() {
	// A copy in HashMap order. Changing it does not affect the automaton.
	return new Vector<V>(this.idToStateMap.values());
    }

    /**
     * @return all edges contained in this graph in a new collection.
     */
    public Collection<LRAutomatonEdge<V>> getEdges() {
	return new Vector<LRAutomatonEdge<V>>(this.edges);
    }

    /**
     * @param id
     *            the target identifier of the vertex.
     * @return the vertex that has the given identifier. <code>null</code> if
     *         not present.
     */
    public V getVertexWithID(Integer id) {
	return this.idToStateMap.get(id);
    }
}
