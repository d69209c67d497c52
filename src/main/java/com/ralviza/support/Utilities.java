package com.ralviza.support;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Static text helpers; the date and size methods give "" for null so their text can be shown as is.
 */
public class Utilities {
    static final String[] SIZE_UNITS = {"bytes", "KB", "MB", "GB", "TB"};

    public static String stringifyStackTrace(Throwable _t) {
        StringWriter sw = new StringWriter();
        // printStackTrace also writes the cause chain.
        _t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /** Literal, not regex, replacement of every occurrence. */
    public static String replaceAll(String _str, String _find, String _repl) {
        return _str.replace(_find, _repl);
    }

    public static String encodeUrl(String _str) {
        // Spaces become + and not %20, as in form encoding.
        return URLEncoder.encode(_str, StandardCharsets.UTF_8);
    }

    /** True only for a reply that is the word false. */
    public static boolean isFalse(String _str) {
        // Case and surrounding spaces are ignored; null and any other text give false.
        return _str != null && "false".equalsIgnoreCase(_str.trim());
    }

    public static String getDateStr(Date _date) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
        // date is formatted in the default time zone.
        return _date == null ? "" : new SimpleDateFormat("MM/dd/yyyy").format(_date);
    }

    /** For example " on 01/05/2007 at 10:15 AM" for (" on ", " at "). */
    public static String getDateTimeStr(Date _date, String _beforeDate, String _beforeTime) {
        if (_date == null) return "";
        // Uses a twelve-hour clock, with AM or PM in the default locale.
        return _beforeDate + getDateStr(_date) + _beforeTime + new SimpleDateFormat("hh:mm a").format(_date);
    }

    /** For example "320 GB"; the unit grows while the size is 1024 or more. */
    public static String getFormattedSize(long _bytes) {
        double size = _bytes;
        int unit = 0;
        // Math.abs lets negative sizes scale too. Growth stops at TB: 1536 gives 1.5 KB, and 1023
        // stays as 1023 bytes.
        while (Math.abs(size) >= 1024 && unit < SIZE_UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Sizes in bytes print as whole numbers. Other units keep one decimal, with the default
        // locale's decimal mark.
        return (unit == 0 ? String.valueOf(_bytes) : String.format("%.1f", size)) + " " + SIZE_UNITS[unit];
    }

    public static String getFormattedSize(Integer _bytes) {
        return _bytes == null ? "" : getFormattedSize(_bytes.longValue());
    }

    /** Lower case text after the last dot, or null when there is none. */
    public static String getExtension(File _file) {
        String name = _file.getName();
        int i = name.lastIndexOf('.');
        // i > 0 means a name like ".profile" has no extension, and a trailing dot gives null too.
        return i > 0 && i < name.length() - 1 ? name.substring(i + 1).toLowerCase() : null;
    }

    /** Icon file under resources/images/thumbnail/: image.png for pictures, video.png otherwise. */
    public static String getIconForFileType(String _ext) {
        // The check is case-sensitive, so pass the lower-case value from getExtension; null gives
        // video.png.
        return Arrays.asList("gif", "jpg", "jpeg", "png", "bmp").contains(_ext) ? "image.png" : "video.png";
    }

    /** Splits on a literal delimiter, keeping empty tokens. */
    public static String[] splitString(String _str, String _delim) {
        // Pattern.quote makes the delimiter literal. Limit -1 keeps trailing empty tokens, so
        // "a,,b," with "," gives four tokens.
        return _str.split(Pattern.quote(_delim), -1);
    }
}
