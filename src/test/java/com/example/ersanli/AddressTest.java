/*
 * Exercises the address list and the add/edit form against the test server. One test walks the
 * form end to end: opening it, checking the contact picker, typing fields, choosing a region
 * through three dialogs, picking a label and saving, then editing the same entry. The other seeds
 * two addresses through the API and checks default switching and deletion down to an empty list.
 * Screens are separate Robolectric activities, linked by reading the intent each one starts.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.ersanli.activity.AddAddressActivity;
import com.example.ersanli.activity.AddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The address book (AddressActivity, as 我的 opens it) and its form (AddAddressActivity). */
public class AddressTest extends AppTest {

    private void add(String token, String consignee) throws Exception {
        // Seeds one address directly on the server, with a fixed phone number and placeholder
        // region fields.
        post("Address/addAndEdit", "token", token, "consignee", consignee, "telephone", "13811112222", "province", "P", "city", "C", "address", "A");
    }

    /** Saves the form as its action bar's 保存 does and comes back to the (resumed) address book. */
    private void save(AddAddressActivity form, ActivityController<AddressActivity> book) throws Exception {
        ArrayList<View> right = new ArrayList<>();
        // The save button is found by its visible text. Its parent is clicked because
        // TranslucentActionBarW puts the right-side handler on the container holding the text, not
        // on the text view.
        form.findViewById(R.id.actionbar).findViewsWithText(right, "保存", View.FIND_VIEWS_WITH_TEXT);
        ((View) right.get(0).getParent()).performClick();
        // Saving is asynchronous, and the form finishes only after the server answers.
        waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list activity makes it reload, as if the user had come back
        // from the form.
        book.pause().resume();
    }

    @Test
    public void addsThroughTheFormAndEditsTheAddress() throws Exception {
        login();
        // The controller is kept so that save can pause and resume the list later.
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity book = controller.get();
        final RecyclerView list = (RecyclerView) book.findViewById(R.id.recycler);
        book.findViewById(R.id.tv_add).performClick();
        settle(20);
        Intent intent = shadowOf(book).getNextStartedActivity();
        assertEquals("新增收货地址", intent.getStringExtra("title"));
        // The form is built from the exact intent the list started, so its extras reach it
        // unchanged.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        form.findViewById(R.id.ll_chosepeople).performClick();
        settle(20);
        intent = shadowOf(form).getNextStartedActivity();
        // This only checks that the phone contacts picker would be launched; no contact is
        // returned.
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, intent.getData());
        ((EditText) form.findViewById(R.id.et_consignee)).setText("张三");
        ((EditText) form.findViewById(R.id.et_telephone)).setText("13811112222");
        ((EditText) form.findViewById(R.id.et_address)).setText("文三路1号");
        form.findViewById(R.id.ll_choseaddress).performClick();
        settle(20);
        // Each pick is expected to open the next level's dialog, so getLatestAlertDialog yields
        // province, then city, then district in turn.
        for (int pick : new int[]{2, 0, 3}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick);
        }
        assertEquals("浙江省 杭州市 滨江区", ((TextView) form.findViewById(R.id.tv_diqu)).getText().toString());
        // The second radio button is the label that appears as [公司] in the list row.
        form.findViewById(R.id.radioButton2).performClick();
        save(form, controller);
        // The first address becomes the default, shown both in the row text and by the checked
        // box.
        waitFor(() -> texts(list).startsWith("张三 | 13811112222 | [公司]浙江省杭州市文三路1号 | 默认地址 | "));
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_isDefault)).isChecked());

        // There is no settle here, so this click starts the edit form synchronously.
        list.getChildAt(0).findViewById(R.id.ll_biaoji).performClick();
        intent = shadowOf(book).getNextStartedActivity();
        assertEquals("编辑地址", intent.getStringExtra("title"));
        form = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        // The edit form is filled from the intent, so region and label come back as saved.
        assertEquals("浙江省 杭州市 滨江区", ((TextView) form.findViewById(R.id.tv_diqu)).getText().toString());
        assertTrue(((RadioButton) form.findViewById(R.id.radioButton2)).isChecked());
        ((EditText) form.findViewById(R.id.et_consignee)).setText("李四");
        save(form, controller);
        // Still one row, because editing changes the entry instead of adding another.
        waitFor(() -> texts(list).startsWith("李四 | 13811112222 | [公司]浙江省杭州市文三路1号 | ") && list.getChildCount() == 1);
    }

    @Test
    public void setsTheDefaultAndDeletesUntilNoRowIsLeft() throws Exception {
        String token = login();
        add(token, "王五");
        add(token, "赵六");
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) book.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() == 2);
        // Making the second row the default moves it to the top.
        list.getChildAt(1).findViewById(R.id.ll_isdefault).performClick();
        waitFor(() -> texts(list).startsWith("赵六 | "));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.ll_isdefault).performClick();
        // This is checked right after the click with no wait, so the already-default case is
        // answered without a server round trip.
        assertEquals("已经是默认地址了", ShadowToast.getTextOfLatestToast());

        list.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        waitFor(() -> texts(list).startsWith("王五 | ") && list.getChildCount() == 1);
        // Deleting the default leaves the other address, which is then marked as the default.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_isDefault)).isChecked());
        list.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        waitFor(() -> list.getChildCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
