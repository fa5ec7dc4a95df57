/*
 * One LR parse-table action: a type, plus accessors for a target state, a production and error
 * text.
 */
package cyvera.ai6.compiler.parser.LR;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;

public interface LRParseAction {

    public static enum LRParseActionType {
	SHIFT, REDUCE, ACCEPT, ERROR
    }

    public LRParseActionType getType();

    public Integer getState();

    public ContextFreeProduction getProduction();

    public String getErrorText();
}
