/*
 * A saved contact passed through Intent extras; its number list starts empty rather than null.
 */
package com.eltaria.youxin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactBean implements Serializable {

    public List<String> phoneNumList = new ArrayList<>();
    public String mContactPhoneNumber;
}
