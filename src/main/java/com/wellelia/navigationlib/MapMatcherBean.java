/*
 * Mutable holder for one result: an on-route flag plus three int indices (leg, step and nearest
 * point), each with a plain getter and setter. Nothing checks the values, so any int, including a
 * negative one, is stored exactly as given.
 */
package com.wellelia.navigationlib;

public class MapMatcherBean {
    boolean isOnRoute = false;
    int currentLegIndex = 0;
    int currentStepIndex = 0;
    int nearestPointIndex = 0;

    public MapMatcherBean(boolean isOnRoute, int currentLegIndex, int currentStepIndex,
    int nearestPointIndex)
    {
        this.isOnRoute = isOnRoute;
        this.currentLegIndex = currentLegIndex;
        this.currentStepIndex = currentStepIndex;
        this.nearestPointIndex = nearestPointIndex;
    }

    /**
     * Leaves every field at its declared default, false and 0, so callers fill it in afterwards
     * through the setters.
     */
    public MapMatcherBean()
    {

    }

    public boolean isOnRoute() {
        return isOnRoute;
    }

    public void setOnRoute(boolean onRoute) {
        isOnRoute = onRoute;
    }

    public int getCurrentLegIndex() {
        return currentLegIndex;
    }

    public void setCurrentLegIndex(int currentLegIndex) {
        this.currentLegIndex = currentLegIndex;
    }

    public int getCurrentStepIndex() {
        return currentStepIndex;
    }

    public void setCurrentStepIndex(int currentStepIndex) {
        this.currentStepIndex = currentStepIndex;
    }

    public int getNearestPointIndex() {
        return nearestPointIndex;
    }

    public void setNearestPointIndex(int nearestPointIndex) {
        this.nearestPointIndex = nearestPointIndex;
    }
}
