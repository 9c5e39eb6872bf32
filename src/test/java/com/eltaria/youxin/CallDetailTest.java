/*
 * Checks the numbers on the call detail screen: every number of a saved contact, or, with no
 * contact, the call's own number with separators stripped.
 */
package com.eltaria.youxin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.eltaria.youxin.bean.CallLogBean;
import com.eltaria.youxin.bean.ContactBean;
import com.eltaria.youxin.ui.activity.CallLogDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CallDetailTest extends AppTest {

    private ListView open(ContactBean contact) {
        CallLogBean call = new CallLogBean();
        // Dashes and a space act as separators, so the filtered form is 13800138000.
        call.number = "138-0013 8000";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallLogDetailActivity.class).putExtra("data", call).putExtra("contact", contact);
        // setup runs the activity through resume, so the added fragment's list exists by the time
        // it is looked up.
        return Robolectric.buildActivity(CallLogDetailActivity.class, intent).setup().get().findViewById(R.id.listview);
    }

    @Test
    public void aContactShowsEachOfItsNumbers() {
        ContactBean contact = new ContactBean();
        contact.phoneNumList.add("13800138000");
        contact.phoneNumList.add("010-88886666");
        ListView list = open(contact);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("010-88886666", list.getAdapter().getItem(1));
    }

    @Test
    public void withoutAContactTheFilteredNumberIsShown() {
        ListView list = open(null);
        assertEquals(1, list.getAdapter().getCount());
        // The one row is the stripped number, not the raw one.
        assertEquals("13800138000", list.getAdapter().getItem(0));
    }
}
