/*
 * Serializable record of a seconds count with two free-text strings, reason and type.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class Delay implements Serializable {

    private static final long serialVersionUID = -1883737226672346444L;
    public long seconds;
    public String reason;
    public String type;

}
