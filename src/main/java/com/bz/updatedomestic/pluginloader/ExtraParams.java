/*
 * Holds a mutable static game identifier string as a global parameter.
 */
package com.bz.updatedomestic.pluginloader;

/**
 * @Description 额外参数
 */
public class ExtraParams {
    public static String gameId = "141845";
}
