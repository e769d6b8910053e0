/*
 * Contract for a position fix: a coordinate with accuracy, bearing and speed, all set together by
 * init.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

public interface IXlNavLocation{
    void init(IXlNavCoordinate coordinate, double accuracy, double bearing, double speed);

    IXlNavCoordinate getCoordinate();

    double getAccuracy();

    double getBearing();

    double getSpeed();
}
