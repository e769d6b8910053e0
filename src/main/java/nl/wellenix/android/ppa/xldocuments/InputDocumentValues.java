/*
 * Serializable holder for the values of one document input: the input item as an untyped Object, a
 * mandatory flag, minimum and maximum select counts, and an XlDocumentProperty. The no-arg
 * constructor leaves the defaults false, 0 and null. Each field is set and read through its own
 * accessor without validation, so nothing ties the minimum to the maximum.
 */
package nl.wellenix.android.ppa.xldocuments;

import java.io.Serializable;

import nl.wellenix.android.map.xldocuments.XlDocumentProperty;

public class InputDocumentValues implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	
	/**
	 * Typed as Object, so a caller must cast it back to whatever type was stored.
	 */
	private Object _inputItem;
	private boolean _mandatory;
	private int _maxSelectCount;
	private int _minSelectCount;
	private XlDocumentProperty _documentProperty;
			
	
	
	public InputDocumentValues()
	{}
	
	public Object getInputItem()
	{
		return _inputItem;
	}

	public void setInputItem(Object inputItem)
	{
		_inputItem = inputItem;
	}

	public boolean isMandatory()
	{
		return _mandatory;
	}

	public void setMandatory(boolean mandatory)
	{
		_mandatory = mandatory;
	}

	public int getMaxSelectCount()
	{
		return _maxSelectCount;
	}

	public void setMaxSelectCount(int maxSelectCount)
	{
		_maxSelectCount = maxSelectCount;
	}

	public int getMinSelectCount()
	{
		return _minSelectCount;
	}

	public void setMinSelectCount(int minSelectCount)
	{
		_minSelectCount = minSelectCount;
	}

	public XlDocumentProperty getDocumentProperty()
	{
		return _documentProperty;
	}

	public void setDocumentProperty(XlDocumentProperty documentProperty)
	{
		_documentProperty = documentProperty;
	}
	
}
