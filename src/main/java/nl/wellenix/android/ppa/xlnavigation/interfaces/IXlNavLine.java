/*
 * Contract for a line set by init from two coordinates.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

public interface IXlNavLine
{
    void init(IXlNavCoordinate from, IXlNavCoordinate to);

    IXlNavCoordinate getfrom();
    IXlNavCoordinate getTo();


}
