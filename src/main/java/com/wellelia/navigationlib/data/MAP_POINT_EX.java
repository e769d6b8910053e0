/*
 * Serializable wrapper around a MAP_POINT that adds a coordinate index, the leg and step indices
 * the point belongs to, and a speed limit, each reached through a plain getter and setter.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class MAP_POINT_EX implements Serializable {

    private static final long serialVersionUID = -1082108869426343491L;

    /**
     * Null until setPt is called, and getPt hands it back as is, so callers must handle null.
     */
    private MAP_POINT pt;

    private int nCordinateIdx; // Cordinate Index

    private int nLegIdx; // POINT Belongs to which LEG

    private int nStepIdx; // POINT Belongs to which STEP inside LEG

    /**
     * Stored as a bare int with no unit or range check; it stays 0 until setnSpeedLimit is called.
     */
    private int nSpeedLimit; // SPEED LIMIT

    public int getnCordinateIdx() {
        return nCordinateIdx;
    }

    public void setnCordinateIdx(int nCordinateIdx) {
        this.nCordinateIdx = nCordinateIdx;
    }

    public MAP_POINT getPt() {
        return pt;
    }

    public void setPt(MAP_POINT pt) {
        this.pt = pt;
    }

    public int getnLegIdx() {
        return nLegIdx;
    }

    public void setnLegIdx(int nLegIdx) {
        this.nLegIdx = nLegIdx;
    }

    public int getnStepIdx() {
        return nStepIdx;
    }

    public void setnStepIdx(int nStepIdx) {
        this.nStepIdx = nStepIdx;
    }

    public int getnSpeedLimit() {
        return nSpeedLimit;
    }

    public void setnSpeedLimit(int nSpeedLimit) {
        this.nSpeedLimit = nSpeedLimit;
    }
}
