/*
 * Evaluates an AND over child expressions built by the ExpressionList constructor, passing each
 * the same inserted properties and input values.
 */
package nl.wellenix.android.ppa.expressions;

import java.util.ArrayList;
import java.util.HashMap;

import nl.wellenix.android.map.xldocuments.InputDocumentValue;
import nl.wellenix.android.map.xldocuments.XlExpression;
import nl.wellenix.android.ppa.xldocuments.XlDocumentUIManager;

/**
 * @brief Implementation of an AND expression
 */
public class ExpressionAnd extends ExpressionList {
	
	public ExpressionAnd(ArrayList<XlExpression> expressions) {
		super(expressions);
	}

	@Override
	public boolean Execute(ArrayList<XlDocumentUIManager.insertProperty> insertProperties,
			HashMap<String, InputDocumentValue> inputDocumentValues) {
		for (Expression expression : _expressions) {
			if (expression.Execute(insertProperties, inputDocumentValues) == false) {
				// Stops at the first false child, so later ones are not run.
				return false;
			}
		}
		// An empty child list also ends here, yielding true.
		return true;
	}
	
}
