package nl.wellenix.android.ppa.expressions;

import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;

import nl.wellenix.TravelAlert.DocumentPropertyType;
import nl.wellenix.TravelAlert.ExpressionOperator;
import nl.wellenix.android.map.xldocuments.InputDocumentValue;
import nl.wellenix.android.map.xldocuments.XlExpression;
import nl.wellenix.android.ppa.xldocuments.XlDocumentUIManager;

/**
 * @brief Implementation of an compare expression.
 *
 * This expression compares an property with a predefined value
 * 
 */
public class ExpressionCompare extends Expression {
	/**
	 * @brief Operator to execute
	 */
	private ExpressionOperator _expressionOperator;
	
	/**
	 * @brief Property code involved in comparison
	 */
	private String _expressionPropertyCode;
	
	/**
	 * @brief Predefined value used as right side of the expression
	 */
	private String _expressionPropertyValue;
	
	/**
	 * @brief Constructor
	 * @param expression Expression of this compare statement
	 */
	public ExpressionCompare(XlExpression expression) {
		_expressionOperator = expression.getExpressionOperator();
		_expressionPropertyCode = expression.getExpressionPropertyCode();
		_expressionPropertyValue = expression.getExpressionPropertyValue();		
	}
	
	/**
	 * Returns false when the property code is not found, for FILE and IMAGE properties, and for
	 * operators a type does not support.
	 */
	@Override
	public boolean Execute(ArrayList<XlDocumentUIManager.insertProperty> insertProperties,
			HashMap<String, InputDocumentValue> inputDocumentValues) {
		String lInputValue = null;
		InputDocumentValue lInputDocumentValue = null;
		DocumentPropertyType lInputType= null;		
		float lFloatValue, rFloatValue;
		int lIntValue, rIntValue;
		String lStrValue, rStrValue;
		String lTxtValue, rTxtValue;
		boolean lBoolValue, rBoolValue;
		// First we try to find the given property code in the inserted property array
		for (XlDocumentUIManager.insertProperty insertProperty : insertProperties) {
			// There is no break, so if the code occurs more than once the last match wins.
			// Inserted values are always compared as STRING.
			if (insertProperty.getKey().equals(_expressionPropertyCode))
			{
				lInputValue = insertProperty.getValue();
				lInputType = DocumentPropertyType.STRING;
			}
		}
		// Next we try to find the given property code in the inputvalues array
		for (InputDocumentValue inputDocumentValue : inputDocumentValues.values()) {
			if (inputDocumentValue.getDocumentProperty().getdocumentPropertyCode().equals(_expressionPropertyCode))
			{
				// A matching input document value overrides any inserted value, so the STRING case
				// then reads the EditText instead.
				lInputValue = null;
				lInputDocumentValue = inputDocumentValue;
				lInputType = inputDocumentValue.getDocumentProperty().getDocumentPropertyType();
			}
		}
		// We were unable to find the property. Return false
		if (lInputValue == null && lInputDocumentValue == null) {
			return false;
		} 
		// Test the given value against the predefined value
		switch (lInputType) {
		case BOOL:
			lBoolValue = ((CheckBox)lInputDocumentValue.getInputItem()).isChecked();
			rBoolValue = Boolean.parseBoolean(_expressionPropertyValue);			
			// Only EQ and NE are defined for booleans; ordering operators yield false.
			switch (_expressionOperator)
			{
				case EQ : if (lBoolValue == rBoolValue) return true; else return false;
				case NE : if (lBoolValue != rBoolValue) return true; else return false;
				case GE :
				case GT :
				case LE :
				case LT :
				default : return false;
			}
		case FILE:
		case IMAGE:
			return false;
		case FLOAT:
			// Empty or non-numeric text in the input field yields false. A
			// comparison that does not hold breaks out to the final return false.
			try {
				lFloatValue = Float.parseFloat(((EditText)lInputDocumentValue.getInputItem()).getText().toString());
			} catch (NumberFormatException e) { return false; }
			rFloatValue = Float.parseFloat(_expressionPropertyValue);		
			switch (_expressionOperator)
			{
				case EQ: if (lFloatValue == rFloatValue) return true; break;
				case NE: if (lFloatValue != rFloatValue) return true; break;
				case GE: if (lFloatValue >= rFloatValue) return true; break;
				case GT: if (lFloatValue > rFloatValue) return true; break;
				case LE: if (lFloatValue <= rFloatValue) return true; break;
				case LT: if (lFloatValue < rFloatValue) return true; break;
			}
			break;
		case INTEGER:
			// Same rules as FLOAT, but parseInt also rejects decimals such as "2.5".
			try {
				lIntValue = Integer.parseInt(((EditText)lInputDocumentValue.getInputItem()).getText().toString());
			} catch (NumberFormatException e) { return false; }
			rIntValue = Integer.parseInt(_expressionPropertyValue);		
			switch (_expressionOperator)
			{
				case EQ: if (lIntValue == rIntValue) return true; break;
				case NE: if (lIntValue != rIntValue) return true; break;
				case GE: if (lIntValue >= rIntValue) return true; break;
				case GT: if (lIntValue > rIntValue) return true; break;
				case LE: if (lIntValue <= rIntValue) return true; break;
				case LT: if (lIntValue < rIntValue) return true; break;
			}
			break;
		case MULTIPLESELECT:
			try { //multiple select is handled differently than the rest of the properties.
				@SuppressWarnings("unchecked")
				ArrayList<CheckBox> lMultipleSelectLayout = (ArrayList<CheckBox>)lInputDocumentValue.getInputItem();
				// The predefined value is a checkbox view id; the result is true only if that
				// checkbox is in the list and checked. Any cast or parse failure gives false.
				int rMultipleSelectValue = Integer.parseInt(_expressionPropertyValue);
				for (CheckBox checkBox : lMultipleSelectLayout) {
					if (checkBox.getId() == rMultipleSelectValue && checkBox.isChecked())
					{
						return true;
					}
				}
			} catch (Exception e) { return false; }		
			break;
		case STRING:
			// lInputValue is non-null only when the code matched an inserted property and no input
			// document value. Comparison is exact and case-sensitive.
			if (lInputValue != null) {
				lStrValue = lInputValue;
			} else {
				lStrValue = ((EditText)lInputDocumentValue.getInputItem()).getText().toString();
			}
			rStrValue = _expressionPropertyValue;				
			switch (_expressionOperator)
			{
				case EQ : return lStrValue.equals(rStrValue);
				case NE : return !lStrValue.equals(rStrValue);
				case GE : 
				case GT :
				case LE :
				case LT :
				default : return false;
			}
		case TEXT:
			lTxtValue = ((EditText)lInputDocumentValue.getInputItem()).getText().toString();
			rTxtValue = _expressionPropertyValue;
			switch (_expressionOperator)
			{
				case EQ : return lTxtValue.equals(rTxtValue);
				case NE : return !lTxtValue.equals(rTxtValue);
				case GE : 
				case GT :
				case LE :
				case LT :
				default : return false;
			}
		}
		return false;
	}

}
