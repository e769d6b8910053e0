/*
 * Holds one entry of a folder measurement collation: a source code, a source name and a numeric
 * value. The constructor sets all three and the class offers only getters.
 * XlFolderMeasurementManager builds one of these for each entry in a collate reply and hands lists
 * of them to its listener.
 */
package nl.wellenix.android.map.xlmeasurement;

import java.io.Serializable;

public class XlFolderMeasurementCollation implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String _folderMeasurementSourceCode;
    private String _folderMeasurementSourceName;
    /**
     * Copied unchanged from the reply entry, with no unit conversion or rounding applied here.
     */
    private double _folderMeasurementValue;

    // ===============================================================================

    // CONSTRUCTOR

    // ===============================================================================

    public XlFolderMeasurementCollation(String folderMeasurementSourceCode, String folderMeasurementSourceName, double folderMeasurementValue)
    {
        _folderMeasurementSourceCode = folderMeasurementSourceCode;
        _folderMeasurementSourceName = folderMeasurementSourceName;

        _folderMeasurementValue = folderMeasurementValue;
    }

    public String getFolderMeasurementSourceCode()
    {
        return _folderMeasurementSourceCode;
    }

    public String getFolderMeasurementSourceName()
    {
        return _folderMeasurementSourceName;
    }

    public double getFolderMeasurementValue()
    {
        return _folderMeasurementValue;
    }
}
