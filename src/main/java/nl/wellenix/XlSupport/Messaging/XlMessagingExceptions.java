package nl.wellenix.XlSupport.Messaging;

import nl.wellenix.XlSupport.Generic.XlExceptionType;

/**
 * This class contains all exceptions that can originate from using Messaging classes.
 * 
 */
public class XlMessagingExceptions
{
  /** The 'No connection available' exception */
  public static XlExceptionType NoConnectionAvailable = 
    new XlExceptionType("NoConnectionAvailable", "No connection available for sending the request");
  /** The 'Packing failed' exception */
  public static XlExceptionType PackingFailed = 
    new XlExceptionType("PackingFailed", "Could not pack the message");
  /** The 'Unpacking failed' exception */
  public static XlExceptionType UnpackingFailed = 
    new XlExceptionType("UnpackingFailed", "Could not unpack the message");
  /** The 'Send failed' exception */
  public static XlExceptionType SendFailed = 
    new XlExceptionType("SendFailed", "Could not send the request to the server");
}
