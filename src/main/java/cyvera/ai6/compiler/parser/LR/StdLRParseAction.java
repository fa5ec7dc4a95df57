package cyvera.ai6.compiler.parser.LR;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;

/**
 * Default implementation of {@link LRParseAction}: its type, the target state of a SHIFT, the production of a
 * REDUCE or an ACCEPT, and the text of an ERROR.
 */
public class StdLRParseAction implements LRParseAction {
    protected LRParseActionType type;
    protected Integer state;
    protected ContextFreeProduction production;
    protected String errorText;

    public StdLRParseAction(LRParseActionType type, Integer state, ContextFreeProduction production, String errorText) {
	this.type = type;
	this.state = state;
	this.production = production;
	this.errorText = errorText;
    }

    @Override
    public LRParseActionType getType() {
	return this.type;
    }

    @Override
    public Integer getState() {
	return this.state;
    }

    @Override
    public ContextFreeProduction getProduction() {
	return this.production;
    }

    @Override
    public String getErrorText() {
	return this.errorText;
    }
}
