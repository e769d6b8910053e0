/*
 * Serializable expression node: an operator, a property code, a comparison value and a type, all
 * fixed at construction, plus an optional list of child expressions set later, so expressions can
 * nest into a tree. The fixed serialVersionUID keeps the stream identity stable for Java object
 * serialization.
 */
package nl.wellenix.android.map.xldocuments;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.TravelAlert.ExpressionOperator;
import nl.wellenix.TravelAlert.ExpressionType;

public class XlExpression implements Serializable {
    private static final long serialVersionUID = 1L;

    private ExpressionOperator _expressionOperator;
    private String _expressionPropertyCode;
    private String _expressionPropertyValue;
    private ExpressionType _expressionType;
    /**
     * Null until setExpressions is called; a node without children is a leaf.
     */
    private ArrayList<nl.wellenix.android.map.xldocuments.XlExpression> _expressions;

    public XlExpression(ExpressionOperator expressionOperator, String expressionPropertyCode, String expressionPropertyValue, ExpressionType expressionType) {
        _expressionOperator = expressionOperator;
        _expressionPropertyCode = expressionPropertyCode;
        _expressionPropertyValue = expressionPropertyValue;
        _expressionType = expressionType;
    }

    public ExpressionOperator getExpressionOperator() {
        return _expressionOperator;
    }

    public String getExpressionPropertyCode() {
        return _expressionPropertyCode;
    }

    public String getExpressionPropertyValue() {
        return _expressionPropertyValue;
    }

    public ExpressionType getExpressionType() {
        return _expressionType;
    }

    public void setExpressions(ArrayList<nl.wellenix.android.map.xldocuments.XlExpression> expressions) {
        // Keeps the caller's list itself, so later changes to that list show through
        // getExpressions.
        _expressions = expressions;
    }

    public ArrayList<nl.wellenix.android.map.xldocuments.XlExpression> getExpressions() {
        return _expressions;
    }
}
