/*
 * Static helpers for a running record. They format a second count as a zero-padded clock string
 * and sum the straight-line distances between consecutive map points. They also do double
 * arithmetic through BigDecimal values built from each number's decimal string, and trim or group
 * the digits of numeric strings. The methods share no state and can be called in any order.
 */
package com.peldalio.run.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.math.BigDecimal;
import java.util.List;

public class MathUtils {
    /**
     * 把秒转换成小时分钟秒
     *
     * @param times {@link Long} 秒数
     * @return {@link String} 字符串形式
     */
    public static String formatseconds(long times) {
        // Hours are not wrapped at 24, so the hour part can grow past two digits; e.g. 3725
        // seconds gives 1 hour, 2 minutes and 5 seconds, so "01:02:05".
        long hour = times / 3600;
        String strtime = "";
        if (hour > 9) {
            strtime = hour + "";
        } else {
            strtime = "0" + hour;
        }
        long min = (times % 3600) / 60;
        if (min > 9) {
            strtime += ":" + min;
        } else {
            strtime += ":0" + min;
        }
        long second = (times % 3600) % 60;
        if (second > 9) {
            strtime += ":" + second;
        } else {
            strtime += ":0" + second;
        }
        return strtime;
    }

    /**
     * 计算距离
     *
     * @param mPoints 轨迹点
     * @return 相邻点之间距离的总和
     */
    public static float getDistance(List<LatLng> mPoints) {
        // Each pair (i, i+1) adds one segment, so n points add n-1 segments; a single point, an
        // empty list or null all return 0.
        float distance = 0;
        if (mPoints != null && mPoints.size() != 0) {
            for (int i = 0; i < mPoints.size() - 1; i++) {
                distance += AMapUtils.calculateLineDistance(mPoints.get(i), mPoints.get(i + 1));
            }
        }
        return distance;
    }

    /**
     * Double的精确比较（判断大于等于）
     */
    public static boolean CompareDouble(double x, double y) {
        if (x >= y)
            return true;
        else
            return false;

    }

    //提供精确的加法运算

    /**
     * 提供（相对）精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double sum(double v1, double v2) {
        // Building from Double.toString instead of the raw double keeps the short decimal form, so
        // sum(0.1, 0.2) gives 0.3 rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    //提供精确的减法运算

    /**
     * 提供（相对）精确的减法运算
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    //提供精确的乘法运算

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    //提供精确的除法运算，当发生除不尽的情况时，由scale参数指
    //定精度，以后的数字四舍五入。

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // scale is the number of digits after the point, rounded half-up, e.g. div(10, 3, 2) gives
        // 3.33; a zero divisor makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 去掉double小数部分多余的0
     *
     * @param obj 数值
     * @return 去掉多余0后的字符串
     */
    public static String getString(double obj) {
        String num = String.valueOf(obj);
        // Only a string with a point after its first character is trimmed; e.g. 3.0 prints as
        // "3.0", loses its zeros to become "3.", then loses the point to become "3".
        if (num.indexOf(".") > 0) {
            num = num.replaceAll("0+?$", "");//去掉多余的0
            num = num.replaceAll("[.]$", "");//如最后一位是.则去掉
            return num;
        } else {
            return num;
        }
    }

    /**
     * 添加逗号
     * 对接收的string类型的金额进行分割，并在小数点前每三位加一个逗号
     *
     * @param number 要转换的number
     * @return 加了逗号的字符串
     */
    public static String numberToBits(String number) {
        String resultStr = "";
        String[] splitArrNum = number.split("\\.");
        String firstPart = "";
        String endPart = "";
        if (splitArrNum.length > 1) {
            firstPart = splitArrNum[0];
            endPart = splitArrNum[1];
        } else {
            firstPart = number;
        }
        // The lookahead puts a comma after every digit that is followed by a whole number of
        // three-digit groups up to the end of the integer part, e.g. "1234567.89" becomes
        // "1,234,567.89"; the fraction is re-attached unchanged.
        resultStr = firstPart.replaceAll("(?<=\\d)(?=(?:\\d{3})+$)", ",")
                + (splitArrNum.length > 1 ? "." + endPart : "");
        return resultStr;
    }

    /**
     * 匹配 得到数组
     */
    public static String[] getStr(String names, String separator) {
        // separator is read as a regular expression by String.split, so characters such as "." or
        // "|" must be escaped to split on them literally.
        return names.split(separator);
    }

}
