/*
 * Parses the reply to the ObtainProfile service call into a three-level tree: modules, each with a
 * code, a state and functions, and each function with a code, a state and a list of code/value
 * properties. Every level unpacks the same way: clear its fields, then read child start tags until
 * the first end tag, storing known scalar elements, descending into list elements and passing
 * unknown ones to cleanupNode. For example, Modules > Module > Functions > Function > Properties >
 * Property is read by the reply, Module, Function and Property unpack methods in turn, each
 * returning on its own element's end tag. States are kept as raw strings and converted to
 * FunctionState and ModuleState only when read.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_ObtainProfileReply implements Serializable
{
	private ArrayList<Module> m_Modules = new ArrayList<Module>();
	
	public ApplicationControl_ObtainProfileReply(XmlPullParser p_Input) throws XlException 
	{
		unpack(p_Input);
	}
	
	public void reset()
	{
		m_Modules.clear();
	}

	public void unpack(XmlPullParser p_Input) throws XlException 
	{
		try
		{
			// Clearing first stops a repeated unpack from adding modules to those already held.
			reset();

			int l_EventType = p_Input.next();
			
			while (l_EventType != XmlPullParser.END_DOCUMENT			
				&& l_EventType != XmlPullParser.END_TAG)
			{
				if (l_EventType == XmlPullParser.START_TAG)
				{
					// Only the Modules element is read; every start tag inside it is taken as a
					// Module, whatever its name.
					if (p_Input.getName().equals("Modules"))
					{
						l_EventType = p_Input.next();
						while (l_EventType != XmlPullParser.END_DOCUMENT
							&& l_EventType != XmlPullParser.END_TAG)
						{
							if (l_EventType == XmlPullParser.START_TAG)
							{
								Module l_Module = new Module();
								l_Module.unpack(p_Input);
								m_Modules.add(l_Module);
							}
							l_EventType = p_Input.next();
						}
					}
					else
					{
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}
				// After the Modules loop the current event is the Modules end tag, which this call
				// steps past so the outer loop keeps going.
				l_EventType = p_Input.next();
			}
		}
		catch (Exception p_Exception)
		{
			// Any exception thrown while reading reaches the caller wrapped as UnpackingFailed.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}
	
	// Dependencies
	public ArrayList<Module> getModules()
	{
		// Returns the live list, so changes made by callers stay in this reply until the next
		// unpack clears it.
		return m_Modules;
	}
	
	/**
	 * One function of a module, filled by its unpack, which the Module loop calls while the parser
	 * is on the function's start tag; as an inner class, each instance holds a reference to its
	 * enclosing reply.
	 */
	public class Function implements Serializable
	{
		private String m_FunctionCode = null;
		private String m_FunctionState = null;
		/**
		 * Unlike the scalar fields this list is never null; reset only empties it.
		 */
		private ArrayList<Property> m_Properties = new ArrayList<Property>();
		public void reset()
		{
			m_FunctionCode = null;
			m_FunctionState = null;
			m_Properties.clear();
		}
		
		public void unpack(XmlPullParser p_Input) throws XlException 
		{
			try
			{
				// Resetting first means a reused Function never mixes old properties with new
				// ones.
				reset();
	
				int l_EventType = p_Input.next();
				
				while (l_EventType != XmlPullParser.END_DOCUMENT			
					&& l_EventType != XmlPullParser.END_TAG)
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("FunctionCode"))
						{
							m_FunctionCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						
						else if (l_NodeName.equals("FunctionState"))
						{
							m_FunctionState = XlSerializationSupport.unpackAttribute(p_Input);
						}
						
						else if (l_NodeName.equals("Properties"))
						{
							// Every start tag inside Properties becomes a Property, and the loop
							// ends on the Properties end tag, which the outer next call then steps
							// past; a second Properties element appends to the same list.
							l_EventType = p_Input.next();
							while (l_EventType != XmlPullParser.END_DOCUMENT
								&& l_EventType != XmlPullParser.END_TAG)
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									Property l_Property = new Property();
									l_Property.unpack(p_Input);
									m_Properties.add(l_Property);
								}
								l_EventType = p_Input.next();
							}
						}
						else
						{
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		public boolean isNullFunctionCode()
		{
			return m_FunctionCode == null;
		}
		
		public String getFunctionCode() throws XlException
		{
			if (m_FunctionCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "FunctionCode");
			}
			return m_FunctionCode;
		}
		
		
		public void setFunctionCode(String p_Value)
		{
			m_FunctionCode = p_Value;
		}

		public void resetFunctionCode()
		{
			m_FunctionCode = null;
		}
		
		public boolean isNullFunctionState()
		{
			return m_FunctionState == null;
		}
		
		/**
		 * Throws ElementIsNull when no state was read; otherwise converts the stored text through
		 * FunctionState.fromString on every call.
		 */
		public FunctionState getFunctionState() throws XlException
		{
			if (m_FunctionState == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "FunctionState");
			}
			return FunctionState.fromString(m_FunctionState);
		}
		
		
		public void setFunctionState(FunctionState p_Value)
		{
			// Stores the text of the state's value; a null argument throws NullPointerException,
			// so resetFunctionState is the way to clear it.
			m_FunctionState = p_Value.getValue().toString();
		}

		public void resetFunctionState()
		{
			m_FunctionState = null;
		}
		
		// Dependencies
		public ArrayList<Property> getProperties()
		{
			return m_Properties;
		}
	}
	
	/**
	 * One module of the profile; its fields may arrive in any order, since each child start tag is
	 * matched by name.
	 */
	public class Module implements Serializable
	{
		private ArrayList<Function> m_Functions = new ArrayList<Function>();
		private String m_ModuleCode = null;
		private String m_ModuleState = null;

		public void reset()
		{
			m_Functions.clear();
			m_ModuleCode = null;
			m_ModuleState = null;

		}

		public void unpack(XmlPullParser p_Input) throws XlException 
		{
			try
			{
				// Clears the function list too, so reusing a Module object does not keep the
				// functions of an earlier parse.
				reset();
	
				int l_EventType = p_Input.next();
				
				while (l_EventType != XmlPullParser.END_DOCUMENT			
					&& l_EventType != XmlPullParser.END_TAG)
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						// Handled like the reply's Modules: each child start tag becomes a
						// Function, and a second Functions element adds to the same list.
						if (l_NodeName.equals("Functions"))
						{
							l_EventType = p_Input.next();
							while (l_EventType != XmlPullParser.END_DOCUMENT
								&& l_EventType != XmlPullParser.END_TAG)
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									Function l_Function = new Function();
									l_Function.unpack(p_Input);
									m_Functions.add(l_Function);
								}
								l_EventType = p_Input.next();
							}
						}
						else if (l_NodeName.equals("ModuleCode"))
						{
							// A later ModuleCode element overwrites an earlier one; if none
							// appears the field stays null.
							m_ModuleCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("ModuleState"))
						{
							m_ModuleState = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						{
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				// Any exception thrown while reading the module is rethrown as UnpackingFailed.
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		// Dependencies
		public ArrayList<Function> getFunctions()
		{
			return m_Functions;
		}
		

		public boolean isNullModuleCode()
		{
			return m_ModuleCode == null;
		}
		
		public String getModuleCode() throws XlException
		{
			if (m_ModuleCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "ModuleCode");
			}
			return m_ModuleCode;
		}
		
		
		public void setModuleCode(String p_Value)
		{
			m_ModuleCode = p_Value;
		}

		public void resetModuleCode()
		{
			m_ModuleCode = null;
		}
		
		public boolean isNullModuleState()
		{
			return m_ModuleState == null;
		}
		
		public ModuleState getModuleState() throws XlException
		{
			if (m_ModuleState == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "ModuleState");
			}
			// The state is converted from its stored string each time it is read, never cached as
			// a ModuleState.
			return ModuleState.fromString(m_ModuleState);
		}
		
		
		public void setModuleState(ModuleState p_Value)
		{
			// As with functions, a null argument throws NullPointerException; use resetModuleState
			// to clear.
			m_ModuleState = p_Value.getValue().toString();
		}

		public void resetModuleState()
		{
			m_ModuleState = null;
		}
	}
	
	/**
	 * A code/value pair read from one child of a Properties element; both fields stay null when
	 * their elements are absent.
	 */
	public class Property implements Serializable
	{
		private String m_PropertyCode = null;
		private String m_PropertyValue = null;
		
		public void reset()
		{
			m_PropertyCode = null;
			m_PropertyValue = null;
			
		}
	
		public void unpack(XmlPullParser p_Input) throws XlException 
		{
			try
			{
				reset();
	
				int l_EventType = p_Input.next();
				
				while (l_EventType != XmlPullParser.END_DOCUMENT			
					&& l_EventType != XmlPullParser.END_TAG)
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("PropertyCode"))
						{
							m_PropertyCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						
						else if (l_NodeName.equals("PropertyValue"))
						{
							// A repeated PropertyValue element overwrites the earlier one.
							m_PropertyValue = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						{
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		public boolean isNullPropertyCode()
		{
			return m_PropertyCode == null;
		}
		
		public String getPropertyCode() throws XlException
		{
			if (m_PropertyCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PropertyCode");
			}
			return m_PropertyCode;
		}
		
		
		public void setPropertyCode(String p_Value)
		{
			m_PropertyCode = p_Value;
		}

		public void resetPropertyCode()
		{
			m_PropertyCode = null;
		}
		
		public boolean isNullPropertyValue()
		{
			return m_PropertyValue == null;
		}
		
		/**
		 * Throws ElementIsNull for an absent value, so check isNullPropertyValue first when a
		 * property may have no value.
		 */
		public String getPropertyValue() throws XlException
		{
			if (m_PropertyValue == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PropertyValue");
			}
			return m_PropertyValue;
		}
		
		
		public void setPropertyValue(String p_Value)
		{
			m_PropertyValue = p_Value;
		}

		public void resetPropertyValue()
		{
			m_PropertyValue = null;
		}
	}
	
}
