package com.gartanix.hxyh.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Money arithmetic on decimal strings. Inputs must parse as BigDecimal, or NumberFormatException
 * is thrown. Results are plain strings with no exponent notation.
 */
class AirthUtil {

    companion object {
        /**
         * 高精度加法
         *@param p1 String 加数1
         *@param p2 String 加数2
         *@return String 相加之和，精确到小数点后两位
         */
        public fun plus(p1: String, p2: String): String {
            // Rounds half-up to two places; for example, "1.005" plus "0" gives "1.01".
            return BigDecimal(p1).add(BigDecimal(p2)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString()
        }

        /**
         * 高精度加法
         *@param params String 加数序列
         *@return String 相加之和，精确到小数点后两位
         */
        public fun plus(vararg params: String): String {
            // With no arguments the sum is "0.00".
            var decimal:BigDecimal = BigDecimal("0.00")
            for(p in params){
                decimal = decimal.add(BigDecimal(p))
            }
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
        }

        /**
         * 高精度减法
         *@param p1 String 被减数
         *@param p2 String 减数
         *@return String 相减之差，精确到小数点后两位
         */
        public fun sub(p1: String, p2: String): String {
            return BigDecimal(p1).subtract(BigDecimal(p2)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString()
        }

        /**
         * 高精度乘法
         *@param p1 string 被乘数
         *@param p2 string 乘数
         *@return string 相乘之积，精确到小数点后两位
         */
        public fun mul(p1: String, p2: String): String {
            return BigDecimal(p1).multiply(BigDecimal(p2)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString()
        }

        /**
         * 高精度除法
         *@param p1 string 被除数
         *@param p2 string 除数
         *@return string 相除之商，精确到小数点后两位
         */
        public fun div(p1: String, p2: String): String {
            // A zero divisor throws ArithmeticException; "10" divided by "3" gives "3.33".
            return BigDecimal(p1).divide(BigDecimal(p2), 2, BigDecimal.ROUND_HALF_UP).toPlainString()
        }

        /**
         * 高精度格式化
         *@param p string 被格式化的字符串
         *@return string 格式化处理后的字符串
         */
        public fun format(p: String): String {
            val bd = BigDecimal(p)
            val a = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
            // Integer input keeps no decimals and other input keeps exactly two, e.g. "12" gives
            // "12" and "1.5" gives "1.50".
            return format(p, a)
        }

        /**
         * 判断是否是整数
         *@param number String 需要判断的字符串
         *@return Boolean 是否是整数
         */
        private fun isInt(number: String): Boolean {
            return number.matches("-?\\d*".toRegex())
        }

        /**
         * 格式化字符
         *@param number string 被格式化的字符串
         *@param bd BigDecimal 需要格式化的数值
         *@return string 格式化处理后的字符串
         */
        private fun format(number: String, bd: BigDecimal): String {
            val sb = StringBuilder()
            if (isInt(number)) {//判断是否是整数
                sb.append("##0")
            } else {
                val split = number.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val decimalPlace: Int = split[1].length//小数点位数

                sb.append("##0")
                if (decimalPlace > 0) {
                    sb.append(".")
                    sb.append("00")
                }
            }
            // bd is already rounded to two places, so the formatter's own rounding mode changes
            // nothing here.
            return DecimalFormat(sb.toString()).format(bd)
        }

        /**
         * 高精度按小数位数四舍五入格式化
         *@param p string 被格式化的字符串
         *@param scale Int 保留的小数位数
         *@return string 格式化处理后的字符串
         */
        fun round(p: String, scale: Int): String {
            val bd = BigDecimal(p)
            // Dividing by one rounds to scale places half-up; "2.345" with scale 2 gives "2.35".
            val result = bd.divide(BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP)
            return result.toPlainString()
        }

        /**
         * bigdecimal类型相比较
         * @param p1 String 比较字符串1
         * @param p2 String 比较字符串2
         * @return int 比较结果
         *               -1:1<2
         *               0:1=2
         *               1:1>2
         */
        fun compare(p1: String, p2: String): Int {
            val bd1 = BigDecimal(p1)
            val bd2 = BigDecimal(p2)
            // compareTo ignores scale, so "1.0" and "1.00" compare equal.
            return bd1.compareTo(bd2)
        }

        /**
         * 格式化银联的金额，例如12元，需要使用000000001200(12count 0)
         *@param price string
         *@return string
         */
        fun formatUnionPrice(price: String): String {
            // Converts yuan to fen and pads to twelve digits: "12" becomes 1200, then
            // "000000001200".
            val decimal = BigDecimal(price).multiply(BigDecimal("100"))
            decimal.setScale(0, BigDecimal.ROUND_HALF_DOWN)
            val decimalFormat = DecimalFormat("000000000000")
            // Fractions of a fen are rounded here; "12.345" becomes 1234.5, then "000000001235".
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            return decimalFormat.format(decimal)
        }
    }
}
