package nl.wellenix.XlSupport.Generic;

/**
 * This class contains all exceptions that can originate from using Generic classes.
 * 
 */
public class XlGenericExceptions
{
  /** The 'Invalid object state' exception */
  public static XlExceptionType InvalidObjectState = 
    new XlExceptionType("InvalidObjectState", "Object is in invalid state for this request");
  /** The 'Invalid hexadecimal string' exception */
  public static XlExceptionType InvalidHexString = 
      new XlExceptionType("InvalidHexString", "Hexadecimal contains invalid data");
  /** The 'Invalid date time value' exception */
  public static XlExceptionType InvalidDateTimeValue = 
    new XlExceptionType("InvalidDateTimeValue", "Value %s does not meet the requirements for a date and/or time value");
  /** The 'No date part available' exception */
  public static XlExceptionType NoDatePartAvailable =    
    new XlExceptionType("NoDatePartAvailable", "No date part available for this operation");
  /** The 'No time part available' exception */
  public static XlExceptionType NoTimePartAvailable =    
    new XlExceptionType("NoTimePartAvailable", "No time part available for this operation");
  /** The 'Element is null' exception */
  public static XlExceptionType ElementIsNull = 
      new XlExceptionType("ElementIsNull", "Cannot read null value from '%s'");
  /** The 'Item already exists' exception */
  public static XlExceptionType ItemAlreadyExists = 
      new XlExceptionType("ItemAlreadyExists", "Item '%s' in collection '%s' already exists");
  /** The 'Item does not exist' exception */
  public static XlExceptionType ItemDoesNotExist = 
      new XlExceptionType("ItemDoesNotExist", "Collection '%s' does not contain an item named '%s'");
  /** The 'Property is mandatory' exception */
  public static XlExceptionType PropertyIsMandatory = 
      new XlExceptionType("PropertyIsMandatory", "Property '%s' in '%s' is required");
  /** The 'Unknown enumerate value' exception */
  public static XlExceptionType UnknownEnumerateValue = 
      new XlExceptionType("UnknownEnumerateValue", "Unknown value for enumerate type '%s' encountered");
  /** The 'Incompatible source' exception */
  public static XlExceptionType IncompatibleSource = 
      new XlExceptionType("IncompatibleSource", "Source data is incompatible for operation");
  /** The 'Bit vector index' exception */
  public static XlExceptionType BitVectorIndex =
      new XlExceptionType("BitVectorIndex", "A bit vector index should range from 0..31");
  /** The 'InvalidBinaryValue' exception */
  public static XlExceptionType InvalidBinaryValue =
      new XlExceptionType("InvalidBinaryValue", "Invalid value for binary.");
  /** The 'IndexOutOfRange' exception */
  public static XlExceptionType IndexOutOfRange =
      new XlExceptionType("IndexOutOfRange", "'%s' is not a valid value for '%s'; should range from '%s' to '%s'.");
  /** The 'CommunicationError' exception */
  public static XlExceptionType CommunicationError = 
      new XlExceptionType("CommunicationError", "Error occurred during communication with server.");
  /** The 'CompressionFailed' exception */
  public static XlExceptionType CompressionFailed =
      new XlExceptionType("CompressionFailed", "Could not compress data.");
  /** The 'DecompressionFailed' exception */
  public static XlExceptionType DecompressionFailed =
      new XlExceptionType("DecompressionFailed", "Could not decompress data.");
  /** The 'EncryptionFailed' exception */
  public static XlExceptionType EncryptionFailed =
      new XlExceptionType("EncryptionFailed", "Could not encrypt data.");
  /** The 'DecryptionFailed' exception */
  public static XlExceptionType DecryptionFailed =
      new XlExceptionType("DecryptionFailed", "Could not decrypt data.");
  /** The 'InvalidBufferTypeForDecryption' exception */
  public static XlExceptionType InvalidBufferTypeForDecryption =
      new XlExceptionType("InvalidBufferTypeForDecryption", "Buffer type is invalid for decryption.");
  /** The 'InvalidBufferTypeForDecompression' exception */
  public static XlExceptionType InvalidBufferTypeForDecompression =
      new XlExceptionType("InvalidBufferTypeForDecompression", "Buffer type is invalid for decompression.");
}
