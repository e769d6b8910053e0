/*
 * Evaluates an OR over child expressions built by the ExpressionList constructor, passing each the
 * same inserted properties and input values.
 */
package nl.wellenix.android.ppa.expressions;

import java.util.ArrayList;
import java.util.HashMap;

import nl.wellenix.android.map.xldocuments.InputDocumentValue;
import nl.wellenix.android.map.xldocuments.XlExpression;
import nl.wellenix.android.ppa.xldocuments.XlDocumentUIManager;

/**
 * @brief Implementation of an OR expression
 */
public class ExpressionOr extends ExpressionList {

	public ExpressionOr(ArrayList<XlExpression> expressions) {
		super(expressions);
	}

	@Override
	public boolean Execute(ArrayList<XlDocumentUIManager.insertProperty> insertProperties,
			HashMap<String, InputDocumentValue> inputDocumentValues) {
		
		// An empty OR yields true, where the loop alone would fall through to false.
		if (_expressions.size() == 0) 
			return true;
		
		for (Expression expression : _expressions) {
			if (expression.Execute(insertProperties, inputDocumentValues) == true) {
				// Stops at the first true child, so later ones are not run.
				return true;
			}
		}
		return false;
	}
}
