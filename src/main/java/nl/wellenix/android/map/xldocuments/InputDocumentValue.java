/*
 * Links one input field of a rendered form to its definition and its validation limits. It holds
 * the XlDocumentProperty and XlDocumentElement behind the field, the Android View that shows it,
 * and the view pager position of that view. It also holds min and max lengths and selection
 * counts, a string constraint code, a mandatory flag and the entered item. The int limits are 0
 * and mandatory is false until their setters are called.
 */
package nl.wellenix.android.map.xldocuments;

import android.view.View;

import java.io.Serializable;

public class InputDocumentValue implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Reads the view's visibility on each call instead of storing a flag; INVISIBLE and GONE both
	 * give false. A view must be set through setElementView first, or this call throws
	 * NullPointerException.
	 */
	public boolean isVisible() {
		return(this._elementView.getVisibility() == View.VISIBLE);
	}

	public Object getInputItem() {
		return _inputItem;
	}

	public void setInputItem(Object inputItem) {
		this._inputItem = inputItem;
	}

	public boolean isMandatory() {
		return _mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this._mandatory = mandatory;
	}

	public int getMaxSelectCount() {
		return _maxSelectCount;
	}

	public void setMaxSelectCount(int maxSelectCount) {
		this._maxSelectCount = maxSelectCount;
	}

	public int getMinSelectCount() {
		return _minSelectCount;
	}

	public void setMinSelectCount(int minSelectCount) {
		this._minSelectCount = minSelectCount;
	}

	/**
	 * Typed as Object so any kind of entered value fits; readers must cast it to the type the
	 * field's property expects.
	 */
	private Object _inputItem;
	private boolean _mandatory;
	private int _minSelectCount;
	private int _maxSelectCount;
	private int _maxLength;
	private int _minLength;
	public int getMaxLength() {
		return _maxLength;
	}

	public void setMaxLength(int maxLength) {
		this._maxLength = maxLength;
	}

	public int getMinLength() {
		return _minLength;
	}

	public void setMinLength(int minLength) {
		this._minLength = minLength;
	}

	public int getStringConstraint() {
		return _stringConstraint;
	}

	public void setStringConstraint(int stringConstraint) {
		this._stringConstraint = stringConstraint;
	}

	private int _stringConstraint;

	public int getViewPagerPosition() {
		return _viewPagerPosition;
	}

	public View getElementView() {
		return _elementView;
	}

	public void setElementView(View elementView) {
		this._elementView = elementView;
	}

	public void setViewPagerPosition(int viewPagerPosition) {
		this._viewPagerPosition = viewPagerPosition;
	}

	public XlDocumentProperty getDocumentProperty() {
		return _documentProperty;
	}

	public void setDocumentProperty(XlDocumentProperty documentProperty) {
		this._documentProperty = documentProperty;
	}

	public XlDocumentElement getDocumentElement() {
		return _documentElement;
	}

	public void setDocumentElement(XlDocumentElement documentElement) {
		this._documentElement = documentElement;
	}

	private XlDocumentProperty _documentProperty;
	private XlDocumentElement _documentElement;
	private View _elementView; 
	private int _viewPagerPosition;
}
