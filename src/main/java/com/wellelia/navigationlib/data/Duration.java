/*
 * Serializable pair of a display text and a numeric long value.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class Duration implements Serializable {

    private static final long serialVersionUID = 9051433982660165762L;

    public String text;
    public long value;

}
