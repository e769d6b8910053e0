/*
 * Serializable record for one candidate segment: its start, end and projected points, index, leg,
 * step, two angles, a flag, a speed limit, a distance and three cost doubles. Nothing here
 * computes the costs; dTotalCost holds whatever a caller stores.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class MATCH_CANDIDATE implements Serializable {

    private static final long serialVersionUID = -4289431038604600905L;
    public MAP_POINT ptClosestSegStart;
    public MAP_POINT ptClosestSegEnd;
    public MAP_POINT ptProjected;
    public int nClosestSegIdx;
    public int nClosestSegLeg;
    public int nClosestSegStep;
    public int nClosestSegAngle;
    public int nClosestSegRevAngle;
    public int nClosestSegFlag;
    public int nSpeedLimit;
    public double dClosestSegDistance;
    public double dDistanceCost;
    public double dAngleCost;
    public double dTotalCost;
}
