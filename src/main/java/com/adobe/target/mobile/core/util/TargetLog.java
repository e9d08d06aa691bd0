/*
 * Routes log output to MobileCore.log at debug, warning or error level. The Format variants always
 * use the "TargetVEC" tag and prefix the text with it and the level word.
 */
package com.adobe.target.mobile.core.util;

import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;

public class TargetLog {

    private static String logPrefix = "TargetVEC";

    public static void debug(final String tag, final String message) {
        MobileCore.log(LoggingMode.DEBUG, tag, message);
    }

    public static void debugFormat(final String format, final Object... args) {
        // With no arguments the format text is used verbatim, so a stray % is never parsed by
        // String.format. With arguments, debugFormat("Unable (%s)", "x") logs "TargetVEC Debug :
        // Unable (x)".
        if (args != null && args.length > 0) {
            TargetLog.debug(logPrefix, String.format(logPrefix + " Debug : " + format, args));
        } else {
            TargetLog.debug(logPrefix, logPrefix + " Debug : " + format);
        }
    }

    public static void warning(final String tag, final String message) {
        MobileCore.log(LoggingMode.WARNING, tag, message);
    }

    public static void errorFormat(final String format, final Object... args) {
        if (args != null && args.length > 0) {
            TargetLog.error(logPrefix, String.format(logPrefix + " Error : " + format, args));
        } else {
            TargetLog.error(logPrefix, logPrefix + " Error : " + format);
        }
    }

    public static void error(final String tag, final String message) {
        MobileCore.log(LoggingMode.ERROR, tag, message);
    }

    public static void warningFormat(final String format, final Object... args) {
        if (args != null && args.length > 0) {
            TargetLog.warning(logPrefix, String.format(logPrefix + " Warning : " + format, args));
        } else {
            TargetLog.warning(logPrefix, logPrefix + " Warning : " + format);
        }
    }
}
