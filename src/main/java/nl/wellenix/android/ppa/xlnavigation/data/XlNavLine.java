package nl.wellenix.android.ppa.xlnavigation.data;

import java.io.Serializable;
import java.util.List;

import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavLine;

/**
 * A straight line between two coordinates. Both must be XlNavCoordinate instances.
 */
public class XlNavLine implements IXlNavLine, Serializable {

    private XlNavCoordinate _from;
    private XlNavCoordinate _to;

    @Override
    public void init(IXlNavCoordinate from, IXlNavCoordinate to) {
        _from = (XlNavCoordinate) from;
        _to = (XlNavCoordinate) to;
    }

    @Override
    public IXlNavCoordinate getfrom() {
        return _from;
    }

    @Override
    public IXlNavCoordinate getTo() {
        return _to;
    }

    /**
     * The index of the line nearest to the coordinate; the first of equally near ones, -1 when
     * there are no lines.
     */
    public static int determineClosestLineFromCoordinate(IXlNavCoordinate coordinate, List<XlNavLine> lines) {
        int closestLine = -1;
        int closestDistance = Integer.MAX_VALUE;
        for (int index = 0; index < lines.size(); index++) {
            int distance = coordinate.distanceToLine(lines.get(index));
            if (distance < closestDistance) {
                closestLine = index;
                closestDistance = distance;
            }
        }
        return closestLine;
    }
}
