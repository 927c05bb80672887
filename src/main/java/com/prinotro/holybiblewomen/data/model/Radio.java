/*
 * Process-wide static slots holding the last picked radio row's name and url.
 */
package com.prinotro.holybiblewomen.data.model;

public class Radio {

    public static String radio;
    public static String url;
}
