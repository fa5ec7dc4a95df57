package cyvera.ai6.compiler.parser.LR;

import java.util.Collection;

import cyvera.ai6.compiler.symbols.Terminal;

/**
 * If a parser struggles with reduce/reduce or shift/reduce conflicts, conflicts
 * of this type will be returned.
 */
public class Conflict {
    /**
     * Selects only the wording used by toString.
     */
    public enum ConflictType {
        ReduceReduce, ShiftReduce
    }

    protected Collection<Terminal> reasonForConflict; // symbols on which the conflict occurs

    protected Collection<Item> itemsInConflict; // list of items that are
						// involved in conflict
    protected Integer conflictState; // the parser state where the conflict lies

    protected ConflictType conflictType;

    /**
     * @param itemsInConflict
     *            Items that are involved in the conflict.
     * @param reasonForConflict
     *            Reason for conflict, that is, symbol on that conflict occurs
     */
    public Conflict(ConflictType conflictType, Integer conflictState, Collection<Item> itemsInConflict,
	    Collection<Terminal> reasonForConflict) {
	// The collections are stored as given, and the getters return them directly.
	this.reasonForConflict = reasonForConflict;
	this.itemsInConflict = itemsInConflict;
	this.conflictState = conflictState;
	this.conflictType = conflictType;
    }

    public Collection<Terminal> getReasonForConflict() {
	return this.reasonForConflict;
    }

    public Collection<Item> getItemsInConflict() {
	return this.itemsInConflict;
    }

    public Integer getStateOfConflict() {
	return this.conflictState;
    }

    public ConflictType getType() {
	return this.conflictType;
    }

    @Override
    public String toString() {
	// For example: "shift/reduce conflict in state 4 between items {[...]}: symbol(s) {[...]} can
	// be shifted or indicates a reduce".
	return String.format("%s conflict in state %s between items {%s}: symbol(s) {%s} %s",
		this.conflictType == ConflictType.ShiftReduce ? "shift/reduce" : "reduce/reduce",
		this.conflictState, this.itemsInConflict, this.reasonForConflict,
		this.conflictType == ConflictType.ShiftReduce ? "can be shifted or indicates a reduce"
			: "is in more than one follow set");
    }
}
