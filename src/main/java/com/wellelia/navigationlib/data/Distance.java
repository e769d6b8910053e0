/*
 * Serializable pair of a display text and a numeric long value.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class Distance implements Serializable {

    private static final long serialVersionUID = -7951069960453122603L;
    public String text;
    public long value;

}
