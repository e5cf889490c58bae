/*
 * Maps server code strings to drawable resource ids or fixed Chinese labels, and masks or
 * reformats user-facing text such as card numbers, phone numbers, addresses and names. All
 * functions live in the companion object and keep no state. The only internal call is
 * formatAccount using getStar. Codes they don't match fall back to a default icon, an empty string
 * or -1.
 */
package com.gartanix.hxyh.utils

import android.content.Context
import com.lornerix.app.R

class StringUtil {

    companion object {


        //level 1：商家充值2:消费扣除3：提现4:推广返利5：推荐下单
        fun getIntegralIcon(value: String): Int {
            return when (value) {
                "1" -> R.mipmap.icon_shangjiachongzhi
                "2" -> R.mipmap.icon_xiaofeikouchu
                "3" -> R.mipmap.icon_tixian
                "4" -> R.mipmap.tuiguangjiangli
                "5" -> R.mipmap.tuijiandingdan
                else -> {
                    R.mipmap.icon_down
                }
            }
        }

        fun getSexName(value: String): String {
            return when (value) {
                "1" -> "男"
                "2" -> "女"
                else -> ""

            }
        }

        fun getAgantApplyIcon(param: String): Int {
            // Only "0" (pending) and "1" (success) get their own icons; every other code, listed
            // or not, shares the error icon.
            return when (param) {
                "0" -> R.mipmap.shenhezhong
                "1" -> R.mipmap.icon_success
                "-1", "2" -> R.mipmap.icon_error
                "3"->R.mipmap.icon_error
                else -> R.mipmap.icon_error
            }
        }

        fun getAgantApplyStageName(param: String): String {
            // "2", "3" and "99" share the failure label, "-1" is the rejection label, and unlisted
            // codes give an empty string.
            return when (param) {
                "0" -> "审核中"
                "1" -> "申请成功"
                "-1" -> "驳回"
                "2" -> "申请失败"
                "3"->"申请失败"
                "99"->"申请失败"
                else -> ""
            }
        }

        fun getOrderType(state: String): Int {
            // Unrecognised states give -1, so callers can tell them apart from the three valid
            // results.
            return when (state) {
                "0" -> 2
                "1" -> 1
                "2" -> 3
                else -> -1
            }
        }

        fun getDiscountFormatStr(discount: String): String {
            // The discount arrives as a fraction and toFloat throws on non-numeric text; for
            // example "0.5" becomes 5.0, which ends in ".0" and is shown as "5折".
            val value = discount.toFloat() * 10
            val intValue = value.toInt()

            return if (value.toString().endsWith(".0")) {
                if (intValue == 10) {
                    "无优惠"
                } else intValue.toString() + "折"
            } else {
                // Values from 10.0 up to just under 11, such as 10.5 from "1.05", truncate to 10
                // and also read as "no discount".
                if (intValue == 10) {
                    "无优惠"
                } else value.toString() + "折"
            }
        }

        fun formatAccount(str: String):String {
            var result: String = str

            if (str.isNullOrEmpty()) {
                result = "以银联签购单为准"
            } else {
                // Accounts of 15 or more characters keep the first 6 and last 4, and getStar
                // supplies length minus 10 stars, so a 16-digit number keeps its length with 6
                // stars; shorter strings are returned unchanged.
                if (str.length >= 15) {
                    result = str.substring(0, 6) + getStar(str) +
                            str.substring(str.length - 4, str.length)
                }
            }

            return result

        }

        fun formatTel(str: String): String {
            var result: String = ""
            if (str.isNullOrEmpty()) {
                result = ""
            } else {
                // Only 11-character numbers are masked; any other non-empty length returns an
                // empty string rather than the input.
                if (str.length == 11) {
                    result = str.substring(0, 3) + "****" +
                            str.substring(str.length - 4, str.length)
                }
            }

            return result
        }

        fun formatAddress(str: String): String {
            var result: String? = ""
            // Addresses of 6 characters or fewer return an empty string; a 10-character one keeps
            // 6 and adds 4 stars.
            if (str.length > 6) {
                result = str.substring(0, 6)
                for (i in 0 until str.length - 6) {
                    result += "*"
                }
            }
            return result.toString()
        }


        fun formatName(str: String): String {
            var result: String? = ""
            // A name of 0 or 1 characters yields an empty string rather than being echoed back.
            if (str.length > 1) {
                result = str.substring(0, 1)
                for (i in 0 until str.length - 1) {
                    result += "*"
                }
            }
            return result.toString()
        }

        private fun getStar(str: String): String {
            val buffer = StringBuffer()
            for (i in 0 until str.length - 10) {
                buffer.append("*")
            }

            return buffer.toString()
        }

        fun getUserName(context: Context, userName: String): String {
            var userName = userName
            if (userName.isNullOrEmpty()) {
                userName = ""
            }
            // Unlike formatName, this replaces only the first character with a single star and
            // keeps the rest, and returns names of length 1 or less unchanged.
            return if (userName.length > 1) {
                "*" + userName.substring(1, userName.length)
            } else userName

        }
    }
}
