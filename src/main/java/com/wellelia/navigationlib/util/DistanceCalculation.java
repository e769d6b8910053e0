/*
 * Serializable holder for an integer final delay and an ETD string, read and written through plain
 * getters and setters that do no checks.
 */
package com.wellelia.navigationlib.util;

import java.io.Serializable;

public class DistanceCalculation  implements Serializable {
	/**
     * Genrated Id.
     */
    private static final long serialVersionUID = -3658630714839981133L;
	private int finalDelay;
	private String ETD;
	
	public int getFinalDelay() {
		return finalDelay;
	}
	public void setFinalDelay(int finalDelay) {
		this.finalDelay = finalDelay;
	}
	
	public String getETD() {
		return ETD;
	}
	public void setETD(String eTD) {
		ETD = eTD;
	}
}
