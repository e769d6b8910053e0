/*
 * Interface with no members of its own.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

public interface IXlNavTripSimulator {
}
