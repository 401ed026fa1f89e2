package com.torneno.suiteapi.expression;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.LexException;
import com.torneno.core.expr.Lexer;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.tree.ParseModelTokenCollection;

import java.util.LinkedHashMap;
import java.util.List;

public class TestExpressionContext {
    private final static String LOCAL_DOMAIN = Domain.LOCAL.getDomainName();

    /**
     * Insertion order is kept because addContext emits definitions in this order. Redefining a
     * name replaces its definition but keeps its original position.
     */
    private final LinkedHashMap<String, String> expressions = new LinkedHashMap<>();

    public TestExpressionContext() {
    }

    public TestExpressionContext(List<String> variableDefs) {
        for (String variableDef : variableDefs) {
            add(variableDef);
        }
    }

    public void add(String varDef) {
        // Null and empty definitions are ignored instead of failing the lexer.
        if (varDef != null && !varDef.isEmpty()) {
            expressions.put(getVariableName(varDef), varDef);
        }
    }

    private String getVariableName(String varDef) {
        Lex lex;
        try {
            lex = Lexer.lex(varDef, true);
        } catch (LexException e) {
            throw new RuntimeException("Error in @context variable definition: " + varDef, e);
        }

        ParseModelTokenCollection tokens = new ParseModelTokenCollection(lex.getTokens());

        // Everything from the assignment token onward is dropped, leaving the name tokens. For
        // tokens [name, assignment, value], size 3 minus index 1 removes the last 2. Without an
        // assignment, the first token is taken as the name.
        int assignmentIndex = tokens.getIndexOfByType(TokenText.TokenTextType.ASSIGNMENT);
        if (assignmentIndex < 0) {
            if (tokens.size() == 0) {
                throw new RuntimeException("Error in @context variable definition: <" + varDef + "> no definition found.");
            }
        } else {
            int assignmentTokenCount = tokens.size() - assignmentIndex;
            tokens = tokens.removeLast(assignmentTokenCount);
        }
        String localVariableName = tokens.get(0).toString(false);
        return stripDomain(localVariableName);
    }

    /**
     * When a variable is defined as "local!foo" this will be interpreted as "foo".
     */
    protected String stripDomain(String boundName) {
        // strip any trailing/leading space and make it comparable
        boundName = boundName.trim().toLowerCase();

        if (boundName.startsWith(LOCAL_DOMAIN)) {
            boundName = boundName.replace(LOCAL_DOMAIN + "!", "");
        }
        return boundName;
    }

    public void clear() {
        expressions.clear();
    }

    @Override
    public String toString() {
        return "TestExpressionContext{" + String.join(", ", expressions.values().stream().toArray(String[]::new)) + "}";
    }

    public boolean isEmpty() {
        return expressions.isEmpty();
    }

    /**
     * Adds the previously defined expressions to the specified expression. This will allow the same expression engine to be used with a "with" clause
     *
     * @param originalExpression The original expression
     *
     * @return If there are any test context elements, will place them into a with at the top of the expression. Else, it will just return the original
     *         expression
     */
    public String addContext(String originalExpression) {
        if (expressions.isEmpty()) {
            return originalExpression;
        }
        // Produces the definitions in order, each followed by ", ", and then the original
        // expression as the last argument. For example, defs a and b wrap x into
        // "withsinglethreaded_talsatra_internal(a, b, x)".
        StringBuilder expression = new StringBuilder("withsinglethreaded_talsatra_internal(");
        for (String definition : expressions.values()) {
            expression.append(definition).append(", ");
        }
        expression.append(originalExpression);
        expression.append(")");
        return expression.toString();
    }
}
