package nl.wellenix.android.ppa.expressions;

import java.util.ArrayList;
import java.util.HashMap;

import nl.wellenix.android.map.xldocuments.InputDocumentValue;
import nl.wellenix.android.ppa.xldocuments.XlDocumentUIManager;

/**
 * @brief Abstract class for Expressions
 */
public abstract class Expression {
	/**
	 * @brief Method for executing an expression
	 * 
	 * @param insertProperties array of InsertProperty's containing the inserted values
	 * @param inputDocumentValues map of InputDocumentValue's
	 * @return boolean indicating the result of the expression
	 */
	public abstract boolean Execute(ArrayList<XlDocumentUIManager.insertProperty> insertProperties,
			HashMap<String, InputDocumentValue> inputDocumentValues);
}
