package nl.wellenix.android.ppa.expressions;

import java.util.ArrayList;

import nl.wellenix.TravelAlert.ExpressionType;
import nl.wellenix.android.map.xldocuments.XlExpression;

/**
 * @brief Superclass for a list of expressions and/or comparisons
 */
public abstract class ExpressionList extends Expression {

	/**
	 * @brief Array of expressions
	 */
	protected ArrayList<Expression> _expressions;
	
	/**
	 * @brief Constructor
	 * @param expressions Array of expressions which are part of this expression
	 */
	public ExpressionList(ArrayList<XlExpression> expressions) {
		// Builds the tree recursively from the XlExpression data. Entries whose type is not AND,
		// OR or COMPARE are skipped, so they never affect the result.
		_expressions = new ArrayList<Expression>();
		for (XlExpression expression : expressions) {
			if (expression.getExpressionType().equals(ExpressionType.AND)) {
				_expressions.add(new ExpressionAnd(expression.getExpressions()));
			} else if (expression.getExpressionType().equals(ExpressionType.OR)) {
				_expressions.add(new ExpressionOr(expression.getExpressions()));
			} else if (expression.getExpressionType().equals(ExpressionType.COMPARE)) {
				_expressions.add(new ExpressionCompare(expression));
			}
		}
	}
	
}
