/*
 * Unchecked exception for expression errors. Its constructors put a fixed message in front of the
 * offending expression text, and the two-argument form keeps the parse failure as the cause.
 */
package expression;

import util.StringBuilderFactory;

/**
 * 表达式异常
 */
public final class ExpressionException  extends RuntimeException
{
    public ExpressionException()
    {
    }

    public ExpressionException(String expStr)
    {
        super(StringBuilderFactory.concat("String expression not surrounded by ',problem area:", expStr));
    }

    public ExpressionException(String expStr,Exception e)
    {
        super(StringBuilderFactory.concat("Unable to parse expression:", expStr), e);
    }
}
