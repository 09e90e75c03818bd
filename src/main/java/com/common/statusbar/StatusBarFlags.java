/*
 * Holds one package-visible static translucent flag, false by default.
 */
package com.common.statusbar;

public class StatusBarFlags {

    static boolean translucent;

}
