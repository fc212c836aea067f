/*
 * Checks that the info page shows the server's record and that each of its edits lands. The edits
 * are nickname, a one-time rename of a server-assigned name, and sex, birthday and address through
 * dialogs. openInfo opens a new centre, taps the home's account row and waits for the loaded name,
 * setting the activity every lookup helper reads. Edits are checked by toast, by the in-process
 * server's record and by the rows shown, including the home row hidden beneath the page. The
 * rename test also reads back the local account file and the server's info records.
 */
package com.beltevik.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.fragment.userInfo.CenterInfoChangeNickFragment;
import com.beltevik.sdk.usercenter.fragment.userInfo.CenterInfoChangeUserNameFragment;
import com.beltevik.sdk.usercenter.fragment.userInfo.UserInfoFragment;
import com.beltevik.util.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Accounts;

/** The user info page, opened from the home's account row, and its edits. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends UserCenterTestBase {

    // rows of the info list, in adapter order
    private static final int NAME = 1, NICK = 3, UID = 5, LEVEL = 7, SEX = 9, BIRTHDAY = 11, ADDRESS = 13;

    /**
     * Reassigned by each openInfo call; page, row and id all resolve through it.
     */
    private UserCenterActivity activity;

    /** Opens the user centre and taps the home's account row; waits until the info page has loaded. */
    private void openInfo(Accounts.Account a) {
        activity = openUserCenter();
        homeList().getChildAt(0).performClick();
        // The name row showing the account's user name marks that the page's request has returned.
        waitFor(() -> page(UserInfoFragment.class) != null && texts(row(NAME)).contains(a.userName));
    }

    private View page(Class<? extends Fragment> type) {
        Fragment f = activity.getFragmentManager().findFragmentByTag(type.getName());
        return f == null || f.getView() == null || f.isHidden() ? null : f.getView();
    }

    /**
     * Reads the home fragment by tag directly, because page() reports a hidden fragment as null.
     */
    private ViewGroup homeList() {
        // the home stays under the pages opened from it, hidden
        return activity.getFragmentManager().findFragmentByTag(UserCenterFragment.class.getName()).getView()
                .findViewById(id("rv_center_home"));
    }

    private View row(int position) {
        // Assumes the info page is showing; hidden or gone, page() returns null and this throws.
        ViewGroup list = page(UserInfoFragment.class).findViewById(id("rv_center_home"));
        return list.getChildAt(position);
    }

    private int id(String name) {
        return ResUtil.getId(activity, name);
    }

    @Test
    public void theInfoPageShowsTheAccountAsTheServerHoldsIt() {
        signIn("info01", "secret1");
        Accounts.Account a = account();
        a.nickName = "阿龙";
        a.level = 7;
        // Sex "2" is shown as "女" (female), and province and city are joined by one space.
        a.sex = "2";
        a.birthday = "1990-05-06";
        a.province = "浙江省";
        a.city = "杭州市";
        openInfo(a);

        assertTrue(texts(row(NICK)).contains("阿龙"));
        assertTrue(texts(row(UID)).contains(a.id));
        assertTrue(texts(row(LEVEL)).contains("7"));
        assertTrue(texts(row(SEX)).contains("女"));
        assertTrue(texts(row(BIRTHDAY)).contains("1990-05-06"));
        assertTrue(texts(row(ADDRESS)).contains("浙江省 杭州市"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(string("center_userinfo_title")));

        // a sex that is no number leaves its row empty; the rows after it are still filled
        a.sex = "";
        a.birthday = "1991-02-03";
        // Reopening the page reloads the changed fields from the server.
        openInfo(a);
        assertFalse(texts(row(SEX)).contains("女"));
        assertTrue(texts(row(BIRTHDAY)).contains("1991-02-03"));
        assertTrue(texts(row(ADDRESS)).contains("浙江省 杭州市"));
    }

    @Test
    public void aNewAccountsNickIsItsNameAndANewOneIsSavedAndShownHereAndOnTheHome() {
        signIn("info02", "secret1");
        Accounts.Account a = account();
        openInfo(a);
        // A new account's nick defaults to its user name, which the home row shows after the "昵称："
        // prefix.
        waitFor(() -> texts(homeList().getChildAt(0)).containsAll(List.of("info02", "昵称：info02")));

        row(NICK).performClick();
        idle();
        View nickPage = page(CenterInfoChangeNickFragment.class);
        EditText field = nickPage.findViewById(id("change_usernick_et"));
        assertEquals("info02", field.getText().toString());

        // A blank nick is refused locally; idle() lets any stray request land before the server's
        // nick is checked unchanged.
        field.setText("   ");
        nickPage.findViewById(id("change_usernick_save_btn")).performClick();
        assertEquals(string("center_tip_input_nickname_empty"), latestToast());
        idle();
        assertEquals("info02", a.nickName);

        field.setText("新昵称");
        nickPage.findViewById(id("change_usernick_save_btn")).performClick();
        waitFor(() -> string("center_tip_modify_suc").equals(latestToast()));
        assertEquals("新昵称", a.nickName);
        // The nick page pops on success, and both the info row and the home row pick up the new
        // nick.
        assertTrue(page(CenterInfoChangeNickFragment.class) == null);
        waitFor(() -> texts(row(NICK)).contains("新昵称"));
        waitFor(() -> texts(homeList().getChildAt(0)).contains("昵称：新昵称"));
    }

    @Test
    public void anAutomaticNameCanBeChangedOnce() {
        // An empty user name lets the server assign one, read back as auto.
        signIn("", "secret1");
        Accounts.Account a = account();
        String auto = a.userName;
        a.nickName = "自动";
        // A second account, so the rename can hit a name already taken.
        server.accounts.signIn("taken01", "x");
        // Grants phone-state permission and writes the local account record with the automatic
        // name and password, which the rename must rewrite.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        HashMap<String, String> local = new HashMap<>();
        local.put("TYPE", "USER_NORMAL");
        local.put("USERNAME", auto);
        local.put("PWD", "secret1");
        DeviceUtil.writeUserToFile(local, game);
        openInfo(a);

        row(NAME).performClick();
        idle();
        View namePage = page(CenterInfoChangeUserNameFragment.class);
        EditText field = namePage.findViewById(id("center_changename_et"));
        View save = namePage.findViewById(id("center_changename_save_btn"));
        // "1abcdefg" starts with a digit and "abcde" has five characters; both are refused with
        // the input-error toast, the bad value labelling a failed assertion.
        for (String bad : new String[] {"1abcdefg", "abcde"}) {
            field.setText(bad);
            save.performClick();
            assertEquals(bad, string("center_tip_intput_err"), latestToast());
        }
        field.setText("taken01");
        save.performClick();
        // The server refuses the taken name; the record keeps the automatic name and the page
        // stays open for another try.
        waitFor(() -> "用户名已存在".equals(latestToast()));
        assertEquals(auto, a.userName);
        assertNotNull(page(CenterInfoChangeUserNameFragment.class));

        field.setText("newname01");
        save.performClick();
        waitFor(() -> string("center_tip_modify_suc").equals(latestToast()));
        assertEquals("newname01", a.userName);
        assertTrue(a.named);
        waitFor(() -> texts(row(NAME)).contains("newname01"));

        // the local account file and the record server know the new name
        Map<String, String> file = DeviceUtil.readUserFromFiles(game);
        assertEquals("newname01", file.get("USERNAME"));
        // CONTENT is Base64 (NO_WRAP) of UTF-8 JSON carrying the new user name and the unchanged
        // password.
        JSONObject content = JSON.parseObject(new String(Base64.decode(file.get("CONTENT"), Base64.NO_WRAP), StandardCharsets.UTF_8));
        assertEquals("newname01", content.getString("username"));
        assertEquals("secret1", content.getString("password"));
        // The info record arrives asynchronously, so the test waits for exactly one, which must
        // carry the new name and type "0".
        waitFor(() -> server.info.records.size() == 1);
        assertEquals("newname01", server.info.records.get(0).get("username"));
        assertEquals("0", server.info.records.get(0).get("type"));

        // named now: no second rename
        row(NAME).performClick();
        idle();
        assertEquals(string("center_tip_username_no_modify"), latestToast());
        assertTrue(page(CenterInfoChangeUserNameFragment.class) == null);
    }

    @Test
    public void sexBirthdayAndAddressAreSavedAndShown() {
        signIn("info04", "secret1");
        Accounts.Account a = account();
        openInfo(a);
        // Unset sex, birthday and address each show "保密" (private).
        assertTrue(texts(row(SEX)).contains("保密"));
        assertTrue(texts(row(BIRTHDAY)).contains("保密"));
        assertTrue(texts(row(ADDRESS)).contains("保密"));

        row(SEX).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(id("lv_bottom_normal_dialog_listview"));
        // Item 1 of the sex choices saves "2", shown as female.
        shadowOf(choices).performItemClick(1);
        waitFor(() -> texts(row(SEX)).contains("女"));
        assertEquals("2", a.sex);
        assertEquals(string("center_tip_modify_suc"), latestToast());

        row(BIRTHDAY).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((NumberPicker) picker.findViewById(id("year"))).setValue(1990 - 1900);
        ((NumberPicker) picker.findViewById(id("month"))).setValue(0);
        ((NumberPicker) picker.findViewById(id("day"))).setValue(0);
        picker.findViewById(id("btnSubmit")).performClick();
        assertFalse(picker.isShowing());
        waitFor(() -> texts(row(BIRTHDAY)).contains("1990-01-01"));
        assertEquals("1990-01-01", a.birthday);

        row(ADDRESS).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        NumberPicker provinces = cities.findViewById(id("options1"));
        // Provinces are indexed from 0; choosing 2 with the city picker untouched saves 广东省 with
        // 广州市.
        assertEquals("广东省", provinces.getDisplayedValues()[2]);
        provinces.setValue(2);
        cities.findViewById(id("btnSubmit")).performClick();
        waitFor(() -> texts(row(ADDRESS)).contains("广东省 广州市"));
        assertEquals("广东省", a.province);
        assertEquals("广州市", a.city);
    }
}
