package cyvera.ai6.compiler.parser;

import cyvera.ai6.compiler.parser.LR.LRAutomatonVertex;
import cyvera.ai6.compiler.parser.LR.LRParseTable;

/**
 * A bottom-up parser whose behaviour comes from an LR parse table.
 */
public interface ShiftReduceParser extends Parser {

    /**
     * The parse table determines the behavior of the parser, since it determines the actions and the
     * goto transitions. Its type determines what vertex type is used by the parser.
     * @param parseTable Table which determines the behavior of this parser.
     */
    void setParseTable(LRParseTable<? extends LRAutomatonVertex> parseTable);

    @Override
    default ParserType getParserType() {
        // Every shift-reduce parser is bottom-up, so implementers need not override this.
        return ParserType.BottomUp;
    }
}
