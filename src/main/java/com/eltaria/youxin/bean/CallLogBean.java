/*
 * Carries one call's number, serializable for Intent extras; getFilterPhone strips separators, so
 * 138-0013 8000 becomes 13800138000.
 */
package com.eltaria.youxin.bean;

import android.telephony.PhoneNumberUtils;

import java.io.Serializable;

public class CallLogBean implements Serializable {

    public String number;

    public String getFilterPhone() {
        return PhoneNumberUtils.stripSeparators(number);
    }
}
